/*
 * Builds one GL program from two shader resources and keeps its handle, on which subclasses look
 * up attribute and uniform locations after this constructor.
 */
package shaderprograms;

import android.content.Context;
import android.opengl.GLES20;

import glutils.ProgramLinker;
import glutils.ShaderLoader;

abstract class ShaderProgram {
    protected final int program;

    protected ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        program = ProgramLinker.createProgram(
                ShaderLoader.loadShader(context, vertexShaderResourceId),
                ShaderLoader.loadShader(context, fragmentShaderResourceId)
        );
    }

    /**
     * Call before any setter, since glUniform calls apply only to the program currently in use.
     */
    public void useProgram() {
        GLES20.glUseProgram(program);
    }
}
