// Stand-in for the GPU under Robolectric: extends Robolectric's ShadowGLES20 (which names textures,
// shaders and programs and reports every compile and link as done), names buffers too, and records
// what GL is asked to upload and draw, so that a test can see what a frame drew.
package app.scene.stubs;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Names extends ShadowGLES20 {
  /** One draw call: its mode, vertex or index count, and the texture on unit 0 at the time. */
  public static final class Draw {
    public final int mode;
    public final int count;
    public final int texture;

    Draw(int mode, int count, int texture) {
      this.mode = mode;
      this.count = count;
      this.texture = texture;
    }
  }

  public static final List<Draw> draws = new ArrayList<>();
  /** The byte size of each glBufferData upload, in order. */
  public static final List<Integer> bufferUploads = new ArrayList<>();
  static final Map<Integer, Integer> boundTextures = new HashMap<>();
  static int activeTexture = GLES20.GL_TEXTURE0;
  private static int bufferCount;

  /** Robolectric calls no resetter of a shadow named in robolectric.properties: tests call this. */
  public static void reset() {
    draws.clear();
    bufferUploads.clear();
    boundTextures.clear();
    ShadowGLUtilsColors.textureColors.clear();
    activeTexture = GLES20.GL_TEXTURE0;
    bufferCount = 0;
  }

  @Implementation
  protected static void glGenBuffers(int n, int[] buffers, int offset) {
    for (int i = 0; i < n; i++) {
      // Unlike GL, which may hand out any unused names, these count up from 1 after reset.
      buffers[offset + i] = ++bufferCount;
    }
  }

  @Implementation
  protected static void glBufferData(int target, int size, Buffer data, int usage) {
    // Only the size is kept; unlike GL, this stub stores no data.
    bufferUploads.add(size);
  }

  @Implementation
  protected static void glActiveTexture(int texture) {
    activeTexture = texture;
  }

  @Implementation
  protected static void glBindTexture(int target, int texture) {
    // The target is ignored: the stub keeps one binding per unit, where GL keeps one per target.
    boundTextures.put(activeTexture, texture);
  }

  @Implementation
  protected static void glDrawElements(int mode, int count, int type, int offset) {
    draws.add(new Draw(mode, count, boundTextures.getOrDefault(GLES20.GL_TEXTURE0, 0)));
  }

  @Implementation
  protected static void glDrawArrays(int mode, int first, int count) {
    draws.add(new Draw(mode, count, boundTextures.getOrDefault(GLES20.GL_TEXTURE0, 0)));
  }
}
