/*
 * Uploads a short index array once into a new GL element-array buffer object and exposes only its
 * id. A GL context must be current on the calling thread.
 */
package app.model.gl;

import static android.opengl.GLES20.GL_ELEMENT_ARRAY_BUFFER;
import static android.opengl.GLES20.GL_STATIC_DRAW;
import static android.opengl.GLES20.glBindBuffer;
import static android.opengl.GLES20.glBufferData;
import static android.opengl.GLES20.glGenBuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class IndexBuffer {
  private final int bufferId;

  public IndexBuffer(short[] indices) {
    final int[] buffers = new int[1];
    glGenBuffers(1, buffers, 0);

    if (buffers[0] == 0) {
      throw new RuntimeException("Could not create a new index buffer object.");
    }
    this.bufferId = buffers[0];

    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, this.bufferId);

    final ShortBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer().put(indices);
    // Rewinds after put, because glBufferData reads from the current position.
    buffer.position(0);

    // Two bytes per short, e.g. 36 indices upload 72 bytes.
    glBufferData(GL_ELEMENT_ARRAY_BUFFER, buffer.capacity() * 2, buffer, GL_STATIC_DRAW);

    // Unbinds so that later element-array calls cannot change this buffer.
    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
  }

  public int getBufferId() {
    return bufferId;
  }
}
