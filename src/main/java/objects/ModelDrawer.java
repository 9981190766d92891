/*
 * Parses the model once at construction. Each draw binds the five attributes from the model's
 * vertex buffer, binds its index buffer and draws indexed triangles. finish needs a prior draw,
 * since it reads the program that draw saved, then unbinds the index buffer and disables the five
 * attribute arrays.
 */
package objects;

import static android.opengl.GLES20.GL_ELEMENT_ARRAY_BUFFER;
import static android.opengl.GLES20.GL_TRIANGLES;
import static android.opengl.GLES20.GL_UNSIGNED_SHORT;
import static android.opengl.GLES20.glBindBuffer;
import static android.opengl.GLES20.glDisableVertexAttribArray;
import static android.opengl.GLES20.glDrawElements;

import android.content.Context;

import app.model.gl.ModelParser;
import shaderprograms.LitShaderProgram;

/**
 * Draws one XML model resource with a lit program: 14 floats a vertex, in the order position,
 * normal, texcoord, tangent, binormal.
 */
class ModelDrawer {
  /**
   * 56 bytes: 14 floats of 4 bytes each.
   */
  private static final int STRIDE = 14 * 4;

  private final ModelParser model;
  private LitShaderProgram program;

  ModelDrawer(Context context, int xmlResourceId) {
    model = new ModelParser(context.getResources().getXml(xmlResourceId));
  }

  public void draw(LitShaderProgram program) {
    this.program = program;
    // Offsets are in bytes into the bound vertex buffer.
    model.getVertexBuffer().bindAttribute(0, program.getPositionLocation(), 3, STRIDE);
    // Each offset is the number of floats before the attribute times 4: position uses floats 0 to
    // 2, normal 3 to 5, texcoord 6 to 7, tangent 8 to 10 and binormal 11 to 13.
    model.getVertexBuffer().bindAttribute(3 * 4, program.getNormalLocation(), 3, STRIDE);
    model.getVertexBuffer().bindAttribute(6 * 4, program.getTexCoordLocation(), 2, STRIDE);
    model.getVertexBuffer().bindAttribute(8 * 4, program.getTangentLocation(), 3, STRIDE);
    model.getVertexBuffer().bindAttribute(11 * 4, program.getBinormalLocation(), 3, STRIDE);

    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, model.getIndexBuffer().getBufferId());
    // The indices are 16-bit, so one model can address at most 65536 vertices.
    glDrawElements(GL_TRIANGLES, model.getIndexCount(), GL_UNSIGNED_SHORT, 0);
  }

  public void finish() {
    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
    glDisableVertexAttribArray(program.getPositionLocation());
    glDisableVertexAttribArray(program.getNormalLocation());
    glDisableVertexAttribArray(program.getTexCoordLocation());
    glDisableVertexAttribArray(program.getTangentLocation());
    glDisableVertexAttribArray(program.getBinormalLocation());
  }
}
