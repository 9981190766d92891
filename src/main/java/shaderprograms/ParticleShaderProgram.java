package shaderprograms;

import android.content.Context;
import android.opengl.GLES20;

import resources.ShaderResources;

/**
 * Holds the particle program's attribute and uniform locations. They are looked up once because
 * they stay fixed after linking.
 */
public class ParticleShaderProgram extends ShaderProgram {
    private final int mvpMatrixLocation;

    private final int timeLocation;

    private final int colorLocation;

    private final int positionLocation;

    private final int colorAttributeLocation;

    private final int directionVectorLocation;

    private final int particleStartTimeLocation;

    /**
     * Needs a current GL context. Any name the shaders don't actually use yields -1, and uniform
     * writes to -1 are silently ignored.
     */
    public ParticleShaderProgram(Context context) {
        super(context, ShaderResources.particleVertexShaderId, ShaderResources.particleFragmentShaderId);
        // Retrieve attribute and uniform locations for the shader program.

        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");

        colorAttributeLocation = GLES20.glGetAttribLocation(program, "a_Color");

        directionVectorLocation = GLES20.glGetAttribLocation(program, "a_DirectionVector");

        particleStartTimeLocation = GLES20.glGetAttribLocation(program, "a_ParticleStartTime");

        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");

        timeLocation = GLES20.glGetUniformLocation(program, "u_Time");

        colorLocation = GLES20.glGetUniformLocation(program, "u_Color");
    }

    public int getColorAttributeLocation() {
        return colorAttributeLocation;
    }

    public int getDirectionVectorLocation() {
        return directionVectorLocation;
    }

    public int getParticleStartTimeLocation() {
        return particleStartTimeLocation;
    }

    public int getPositionLocation() {
        return positionLocation;
    }

    /**
     * Call useProgram first, since uniform writes go to the current program. mvpMatrix needs 16
     * floats from index 0. u_Color is a sampler, so it receives unit 0, not textureId.
     */
    public void setUniforms(float[] mvpMatrix, float elapsedTime, int textureId) {
        // Pass in the combined matrix.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);

        // Pass in the time.
        GLES20.glUniform1f(timeLocation, elapsedTime);

        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(colorLocation, 0);
    }
}
