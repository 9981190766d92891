/*
 * Runs SceneActivity under Robolectric with the GL stubs and calls the surface's renderer directly
 * to draw frames. It then checks what the stubs recorded: each draw's mode and count, and its
 * texture, known by the texture's top-left pixel colour. Settings are written to the default
 * shared preferences before the surface callbacks run.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.scene.stubs.ShadowGLES20Names;
import app.scene.stubs.ShadowGLES20Names.Draw;
import app.scene.stubs.ShadowGLUtilsColors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
  private SceneActivity activity;
  private GLSurfaceView view;
  private SceneRenderer renderer;

  @Before
  public void startActivity() {
    ShadowGLES20Names.reset();
    activity = Robolectric.buildActivity(SceneActivity.class).setup().get();
    // The content frame's first child is the GLSurfaceView that the activity set as its content.
    view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    // The renderer that the scene view calls.
    renderer = ReflectionHelpers.getField(view, "mRenderer");
  }

  private List<Draw> drawFrame(String texture, boolean particles) {
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putString("texture", texture).putBoolean("particle", particles).commit();
    // The callbacks run in the order GLSurfaceView uses, after the preferences are written, so
    // each drawFrame sets the scene up again with the new settings.
    renderer.onSurfaceCreated(null, null);
    renderer.onSurfaceChanged(null, 640, 480);
    // Only this frame's draws are returned, because the setup calls' records are cleared first.
    ShadowGLES20Names.draws.clear();
    renderer.onDrawFrame(null);
    // The list is copied because the stub's list keeps growing on later frames.
    return new ArrayList<>(ShadowGLES20Names.draws);
  }

  private int colorOf(int resourceId) {
    // A texture is known by its top-left pixel, which the GLUtils stub records at upload.
    return BitmapFactory.decodeResource(activity.getResources(), resourceId).getPixel(0, 0);
  }

  private int textureColor(Draw draw) {
    return ShadowGLUtilsColors.textureColors.get(draw.texture);
  }

  @Test
  public void aFrameDrawsTheGroundTheSkyAndTheParticles() {
    List<Draw> draws = drawFrame("0", true);

    assertEquals(3, draws.size());
    assertEquals(GLES20.GL_TRIANGLES, draws.get(0).mode);
    // 6 indices make two triangles for the ground square; 36 make twelve for the six faces of the
    // sky cube.
    assertEquals(6, draws.get(0).count);
    assertEquals(colorOf(TextureIds.groundColorTextureId), textureColor(draws.get(0)));
    assertEquals(GLES20.GL_TRIANGLES, draws.get(1).mode);
    assertEquals(36, draws.get(1).count);
    assertEquals(GLES20.GL_POINTS, draws.get(2).mode);
    assertEquals(1, draws.get(2).count);

    // Each frame adds one particle.
    renderer.onDrawFrame(null);
    // The second frame's draws sit at indices 3 to 5, so index 5 is its particle draw, now with 2
    // points.
    assertEquals(2, ShadowGLES20Names.draws.get(5).count);
  }

  @Test
  public void theTextureSettingPicksTheSkyTexture() {
    // Each drawFrame call rewrites the setting and reruns the surface callbacks, so one test
    // covers all three values.
    assertEquals(colorOf(TextureIds.skyTexture0Id), textureColor(drawFrame("0", true).get(1)));
    assertEquals(colorOf(TextureIds.skyTexture1Id), textureColor(drawFrame("1", true).get(1)));
    assertEquals(colorOf(TextureIds.skyTexture2Id), textureColor(drawFrame("2", true).get(1)));
  }

  @Test
  public void particlesOffDrawsNoParticles() {
    List<Draw> draws = drawFrame("0", false);
    // The ground and the sky only.
    assertEquals(2, draws.size());
    assertEquals(GLES20.GL_TRIANGLES, draws.get(1).mode);
  }

  @Test
  public void aDragTurnsTheScene() throws InterruptedException {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 140f, 100f, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 180f, 100f, 0));
    // This job is queued after the rotation jobs, so once it has run they have run too.
    CountDownLatch done = new CountDownLatch(1);
    view.queueEvent(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));

    // Two moves of 40 pixels, at a quarter of a degree per pixel.
    assertEquals(20f, (float) ReflectionHelpers.getField(renderer, "yaw"), 0.001f);
  }
}
