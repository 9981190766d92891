/*
 * Emits three particles into a system with room for two and checks that one draw covers only two
 * points.
 */
package objects;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import app.scene.stubs.ShadowGLES20Names;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shaderprograms.ParticleShaderProgram;
import util.Offset3;
import util.Vector3;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {
  @Test
  public void aFullSystemReplacesItsOldestParticles() {
    ShadowGLES20Names.reset();
    ParticleSystem system = new ParticleSystem(2);
    // Three particles go into two slots: the third replaces the first, so the count stays 2.
    new ParticleEmitter(new Vector3(0f, 0f, 0f), new Offset3(0f, -0.5f, 0f), Color.RED, 30f, 1f).update(system, 0f, 3);

    system.draw(new ParticleShaderProgram(RuntimeEnvironment.getApplication()));

    assertEquals(2, ShadowGLES20Names.draws.get(0).count);
  }
}
