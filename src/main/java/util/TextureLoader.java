/*
 * Creates one texture name, decodes the bitmap at its stored size, uploads it to that texture with
 * linear filtering and returns the name. It binds 0 again before returning, so no texture is left
 * bound.
 */
package util;

import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.glBindTexture;
import static android.opengl.GLES20.glGenTextures;
import static android.opengl.GLES20.glTexParameteri;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

/**
 * Uploads a bitmap resource into a new GL texture, so it needs a current GL context.
 */
public class TextureLoader {
  public static int loadTexture(Context context, int resourceId) {
    final int[] textures = new int[1];
    glGenTextures(1, textures, 0);

    // The pixels go to GL as they are stored, not scaled for the screen density.
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inScaled = false;
    final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

    glBindTexture(GL_TEXTURE_2D, textures[0]);
    // A linear minification filter needs no mipmaps, so level 0 alone makes the texture complete;
    // no mipmaps are generated.
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
    GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
    // GL holds its own copy now.
    bitmap.recycle();
    glBindTexture(GL_TEXTURE_2D, 0);
    return textures[0];
  }
}
