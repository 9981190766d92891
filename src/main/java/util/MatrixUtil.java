/*
 * Wraps Matrix.perspectiveM at offset 0, so m must hold 16 floats from its start.
 */
package util;

import android.opengl.Matrix;

/**
 * Matrix helpers that fill the whole array from index 0.
 */
public class MatrixUtil {
  public static void perspectiveM(float[] m, float fovY, float aspect, float near, float far) {
    Matrix.perspectiveM(m, 0, fovY, aspect, near, far);
  }
}
