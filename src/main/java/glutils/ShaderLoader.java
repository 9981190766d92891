/*
 * Copies the whole raw resource into memory through a 4096-byte buffer and decodes it as UTF-8.
 * The stream is closed on every path, and a read failure becomes a RuntimeException that names the
 * resource id.
 */
package glutils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads GLSL source text from a raw resource.
 */
public class ShaderLoader {
  public static String loadShader(Context context, int resourceId) {
    try (InputStream input = context.getResources().openRawResource(resourceId)) {
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      int read;
      while ((read = input.read(chunk)) != -1) {
        text.write(chunk, 0, read);
      }
      return text.toString("UTF-8");
    } catch (IOException e) {
      throw new RuntimeException("Could not read shader resource " + resourceId, e);
    }
  }
}
