package shaderprograms;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Wraps a lit, normal-mapped program built from caller-given shader resources. Locations are
 * fetched once, after linking.
 */
public class LitShaderProgram extends ShaderProgram {
    // Attribute locations

    private final int positionLocation;

    private final int normalLocation;

    private final int texCoordLocation;

    private final int tangentLocation;

    private final int binormalLocation;

    // Uniform locations

    private final int mvpMatrixLocation;

    private final int mvMatrixLocation;

    private final int lightPosLocation;

    private final int lightPosRimLocation;

    private final int lightColorLocation;

    private final int colorLocation;

    private final int normalMapLocation;

    private final int occlusionLocation;

    private final int alphaLocation;

    public LitShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        super(context, vertexShaderResourceId, fragmentShaderResourceId);

        // Retrieve attribute locations

        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");

        normalLocation = GLES20.glGetAttribLocation(program, "a_Normal");

        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");

        tangentLocation = GLES20.glGetAttribLocation(program, "a_Tangent");

        binormalLocation = GLES20.glGetAttribLocation(program, "a_Binormal");

        // Retrieve uniform locations

        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");

        mvMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVMatrix");

        lightPosLocation = GLES20.glGetUniformLocation(program, "u_LightPos");

        lightPosRimLocation = GLES20.glGetUniformLocation(program, "u_LightPosRim");

        // The uniform name has an A suffix that the field lacks. If it does not match the shader,
        // the location is -1 and light color writes are dropped without error.
        lightColorLocation = GLES20.glGetUniformLocation(program, "u_LightColorA");

        colorLocation = GLES20.glGetUniformLocation(program, "u_Color");

        normalMapLocation = GLES20.glGetUniformLocation(program, "u_Normal");

        occlusionLocation = GLES20.glGetUniformLocation(program, "u_Occlusion");

        alphaLocation = GLES20.glGetUniformLocation(program, "u_Alpha");
    }

    public int getBinormalLocation() {
        return binormalLocation;
    }

    public int getNormalLocation() {
        return normalLocation;
    }

    public int getPositionLocation() {
        return positionLocation;
    }

    public int getTangentLocation() {
        return tangentLocation;
    }

    public int getTexCoordLocation() {
        return texCoordLocation;
    }

    /**
     * lightPos and lightPosRim need at least 3 elements and lightColor at least 4. Shorter arrays
     * throw ArrayIndexOutOfBoundsException, and extra elements are ignored.
     */
    public void setLights(float[] lightPos, float[] lightPosRim, float[] lightColor) {
        GLES20.glUniform3f(lightPosLocation, lightPos[0], lightPos[1], lightPos[2]);

        GLES20.glUniform3f(lightPosRimLocation, lightPosRim[0], lightPosRim[1], lightPosRim[2]);

        GLES20.glUniform4f(lightColorLocation, lightColor[0], lightColor[1], lightColor[2], lightColor[3]);
    }

    /**
     * Needs 16 floats from index 0. Transpose must stay false in OpenGL ES 2.0.
     */
    public void setMvMatrix(float[] mvMatrix) {
        GLES20.glUniformMatrix4fv(mvMatrixLocation, 1, false, mvMatrix, 0);
    }

    /**
     * Needs 16 floats from index 0. Transpose must stay false in OpenGL ES 2.0.
     */
    public void setMvpMatrix(float[] mvpMatrix) {
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
    }

    /**
     * Binds only the color map, to unit 0. The normal and occlusion samplers keep the units they
     * were last given.
     */
    public void setColorTexture(int colorTextureId) {
        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(colorLocation, 0);
    }

    /**
     * Each sampler gets a unit index, not a texture id. glActiveTexture must come before each bind
     * because glBindTexture targets the active unit. Unit 2 stays active on return, so a later
     * bind without glActiveTexture replaces the occlusion texture.
     */
    public void setTextures(int colorTextureId, int normalMapTextureId, int occlusionTextureId) {
        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(colorLocation, 0);

        // Set the active texture unit to texture unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, normalMapTextureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 1.
        GLES20.glUniform1i(normalMapLocation, 1);

        // Set the active texture unit to texture unit 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, occlusionTextureId);

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 2.
        GLES20.glUniform1i(occlusionLocation, 2);
    }
}
