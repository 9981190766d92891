// Stand-in for the GPU's texture upload under Robolectric: keeps the top-left pixel of each bitmap
// handed to GLUtils.texImage2D, under the texture bound at the time.
package app.scene.stubs;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtilsColors {
  public static final Map<Integer, Integer> textureColors = new HashMap<>();

  @Implementation
  protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
    // Unlike GLUtils, this uploads nothing; it keeps only the top-left pixel.
    textureColors.put(ShadowGLES20Names.boundTextures.get(ShadowGLES20Names.activeTexture), bitmap.getPixel(0, 0));
  }
}
