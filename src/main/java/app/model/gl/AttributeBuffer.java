/*
 * Wraps a float array in a direct, native-order FloatBuffer that GL reads from client memory, and
 * points vertex attributes at slices of it.
 */
package app.model.gl;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glVertexAttribPointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AttributeBuffer {
  private final FloatBuffer data;

  public AttributeBuffer(float[] data) {
    this.data = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(data);
  }

  public void bindAttribute(int offset, int location, int size, int stride) {
    // The offset counts floats, not bytes; GL takes the pointer from the buffer's position at this
    // call, so the position is reset afterwards.
    data.position(offset);
    glVertexAttribPointer(location, size, GL_FLOAT, false, stride, data);
    glEnableVertexAttribArray(location);
    data.position(0);
  }

  public void updateData(float[] data, int offset, int length) {
    this.data.position(offset);
    // The same offset indexes both the source array and the buffer, and put throws
    // BufferOverflowException if offset plus length passes the capacity.
    this.data.put(data, offset, length);
    this.data.position(0);
  }
}
