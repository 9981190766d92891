/*
 * Builds a GL program in one call: each shader is created, given its source and compiled, then
 * both are attached and the program is linked. A failed compile or link throws a RuntimeException
 * carrying GL's info log. Callers therefore get either a linked program id or an exception, never
 * a program that failed to link.
 */
package glutils;

import static android.opengl.GLES20.GL_COMPILE_STATUS;
import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_LINK_STATUS;
import static android.opengl.GLES20.GL_VERTEX_SHADER;
import static android.opengl.GLES20.glAttachShader;
import static android.opengl.GLES20.glCompileShader;
import static android.opengl.GLES20.glCreateProgram;
import static android.opengl.GLES20.glCreateShader;
import static android.opengl.GLES20.glGetProgramInfoLog;
import static android.opengl.GLES20.glGetProgramiv;
import static android.opengl.GLES20.glGetShaderInfoLog;
import static android.opengl.GLES20.glGetShaderiv;
import static android.opengl.GLES20.glLinkProgram;
import static android.opengl.GLES20.glShaderSource;

/**
 * Compiles a vertex and a fragment shader from source and links them into one program, so it
 * needs a current GL context.
 */
public class ProgramLinker {
  public static int createProgram(String vertexShaderSource, String fragmentShaderSource) {
    final int program = glCreateProgram();
    // The vertex shader is compiled first, and a failure there throws before the fragment shader
    // is created, leaving the new program object unlinked.
    glAttachShader(program, compileShader(GL_VERTEX_SHADER, vertexShaderSource));
    glAttachShader(program, compileShader(GL_FRAGMENT_SHADER, fragmentShaderSource));
    glLinkProgram(program);

    final int[] status = new int[1];
    glGetProgramiv(program, GL_LINK_STATUS, status, 0);
    // GL reports the result as 0 or nonzero in the status array rather than through an error code,
    // so only status[0] is checked.
    if (status[0] == 0) {
      throw new RuntimeException("Could not link program: " + glGetProgramInfoLog(program));
    }
    return program;
  }

  private static int compileShader(int type, String source) {
    final int shader = glCreateShader(type);
    glShaderSource(shader, source);
    glCompileShader(shader);

    final int[] status = new int[1];
    glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      throw new RuntimeException("Could not compile shader: " + glGetShaderInfoLog(shader));
    }
    return shader;
  }
}
