/*
 * Uploads a float array once into a GL array buffer object. It later points vertex attributes at
 * byte offsets inside that buffer. Both methods leave the array-buffer binding at 0.
 */
package app.model.gl;

import static android.opengl.GLES20.GL_ARRAY_BUFFER;
import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.GL_STATIC_DRAW;
import static android.opengl.GLES20.glBindBuffer;
import static android.opengl.GLES20.glBufferData;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glGenBuffers;
import static android.opengl.GLES20.glVertexAttribPointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer {
  private final int bufferId;

  public VertexBuffer(float[] vertices) {
    final int[] buffers = new int[1];
    glGenBuffers(1, buffers, 0);

    if (buffers[0] == 0) {
      throw new RuntimeException("Could not create a new vertex buffer object.");
    }
    this.bufferId = buffers[0];

    glBindBuffer(GL_ARRAY_BUFFER, this.bufferId);

    // Four bytes per float; the position is rewound because glBufferData reads from it.
    final FloatBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertices);
    buffer.position(0);

    glBufferData(GL_ARRAY_BUFFER, buffer.capacity() * 4, buffer, GL_STATIC_DRAW);

    glBindBuffer(GL_ARRAY_BUFFER, 0);
  }

  /**
   * Unlike AttributeBuffer, the offset and stride are in bytes, e.g. with 14 floats per vertex the
   * stride is 56 and an attribute starting after three floats has byteOffset 12.
   */
  public void bindAttribute(int byteOffset, int attribute, int size, int stride) {
    glBindBuffer(GL_ARRAY_BUFFER, bufferId);
    glVertexAttribPointer(attribute, size, GL_FLOAT, false, stride, byteOffset);
    glEnableVertexAttribArray(attribute);

    // Safe to unbind, because glVertexAttribPointer records the buffer bound at the time of the
    // call.
    glBindBuffer(GL_ARRAY_BUFFER, 0);
  }
}
