/*
 * Checks that parsing the sky model gives 36 indices and uploads two buffers, the vertex data and
 * then the index data, with the byte sizes the stub recorded.
 */
package app.model.gl;

import static org.junit.Assert.assertEquals;

import app.scene.R;
import app.scene.stubs.ShadowGLES20Names;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelParserTest {
  @Test
  public void aModelFilesCountsComeOutOfTheParser() {
    // Clears the buffer records left by earlier tests.
    ShadowGLES20Names.reset();
    ModelParser sky = new ModelParser(RuntimeEnvironment.getApplication().getResources().getXml(R.xml.sky));

    assertEquals(36, sky.getIndexCount());
    // 24 vertices of 14 floats, then 36 short indices.
    assertEquals(Arrays.asList(24 * 14 * 4, 36 * 2), ShadowGLES20Names.bufferUploads);
  }
}
