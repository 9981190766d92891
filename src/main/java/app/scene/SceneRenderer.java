/*
 * Draws a textured ground mesh, a rotating sky cube and, when enabled, additively blended
 * particles on the GL thread. onSurfaceCreated builds shaders, drawers, textures and the fixed
 * camera. onSurfaceChanged sets the viewport and three projections, reads preferences and reloads
 * the sky texture, and it must run before the first frame. onDrawFrame clears the screen, then
 * draws ground, sky and particles in that order. The steps share the viewMatrix and mvpMatrix
 * arrays, so each step fully rewrites them before use. yaw, changed through addRotation, turns
 * both the ground and the sky.
 */
package app.scene;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import objects.CubeDrawer;
import objects.GroundDrawer;
import objects.ParticleEmitter;
import objects.ParticleSystem;
import util.MatrixUtil;
import util.Offset3;
import util.TextureLoader;
import util.Vector3;
import shaderprograms.LitShaderProgram;
import shaderprograms.ParticleShaderProgram;

public class SceneRenderer implements GLSurfaceView.Renderer {
  private CubeDrawer cubeDrawer;
  private GroundDrawer groundDrawer;
  private LitShaderProgram groundShader;
  private LitShaderProgram skyShader;

  private ParticleShaderProgram particleShader;
  private ParticleSystem particleSystem;
  private ParticleEmitter particleEmitter;
  /**
   * Particle time is measured from this nanoTime stamp.
   */
  private long startTime;

  private int particleTextureId;
  private int groundOcclusionTextureId;
  private int groundNormalTextureId;
  private int groundColorTextureId;
  private int skyTextureId;
  /**
   * Values 1 and 2 select other sky textures, and 2 also widens the sky field of view; any other
   * value uses texture 0.
   */
  private int textureMode;

  private boolean autoRotate;
  private boolean showParticles;

  private final float[] projectionMatrix = new float[16];
  private final float[] skyProjectionMatrix = new float[16];
  private final float[] particleProjectionMatrix = new float[16];
  private final float[] viewMatrix = new float[16];
  private final float[] mvpMatrix = new float[16];
  private final float[] modelMatrix = new float[16];
  private final float[] lookAtMatrix = new float[16];
  private final float[] skyModelMatrix = new float[16];
  private final float[] groundMvMatrix = new float[16];
  private final float[] lightModelMatrix = new float[16];
  private final float[] rimLightModelMatrix = new float[16];
  /**
   * A point with w = 1, so multiplying it by a model matrix yields that matrix's translation.
   */
  private final float[] originVector = new float[]{0.0f, 0.0f, 0.0f, 1.0f};
  private final float[] lightPosition = new float[4];
  private final float[] lightPositionView = new float[4];
  private final float[] rimLightPosition = new float[4];
  private final float[] rimLightPositionView = new float[4];

  private float yaw;
  private float pitch;

  private float[] lightColor;

  private final Context context;

  public SceneRenderer(Context context) {
    this.context = context;
  }

  private void drawGround() {
    // This must run first, because it leaves the model-view matrix in groundMvMatrix.
    updateMatrices();

    groundShader.useProgram();
    // The full projection result goes to its own array: multiplyMM's result may not overlap an input.
    groundShader.setMvMatrix(groundMvMatrix);
    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, groundMvMatrix, 0);
    groundShader.setMvpMatrix(mvpMatrix);
    groundShader.setTextures(groundColorTextureId, groundNormalTextureId, groundOcclusionTextureId);
    groundShader.setLights(lightPositionView, rimLightPositionView, lightColor);
    groundDrawer.draw(groundShader);
    groundDrawer.finish();
  }

  private void updateMatrices() {
    // Each light is the origin moved by a translation, then carried into view space by
    // lookAtMatrix, e.g. the main light sits at (-10, 10, 10) in world space.
    Matrix.setIdentityM(lightModelMatrix, 0);
    Matrix.translateM(lightModelMatrix, 0, -10.0f, 10.0f, 10.0f);
    Matrix.multiplyMV(lightPosition, 0, lightModelMatrix, 0, originVector, 0);
    Matrix.multiplyMV(lightPositionView, 0, lookAtMatrix, 0, lightPosition, 0);

    Matrix.setIdentityM(rimLightModelMatrix, 0);
    Matrix.translateM(rimLightModelMatrix, 0, 5.0f, 5.0f, -2.0f);
    Matrix.multiplyMV(rimLightPosition, 0, rimLightModelMatrix, 0, originVector, 0);
    Matrix.multiplyMV(rimLightPositionView, 0, lookAtMatrix, 0, rimLightPosition, 0);

    Matrix.setIdentityM(modelMatrix, 0);
    Matrix.rotateM(modelMatrix, 0, yaw, 0.0f, 1.0f, 0.0f);
    if (autoRotate) {
      // The spin reaches 15000 × 0.024 = 360 degrees, so the ground turns once every 15 seconds.
      Matrix.rotateM(modelMatrix, 0, -((SystemClock.uptimeMillis() % 15000L) * 0.024f), 0.0f, 1.0f, 0.0f);
    }
    Matrix.multiplyMM(groundMvMatrix, 0, lookAtMatrix, 0, modelMatrix, 0);
  }

  private void drawParticles() {
    Matrix.setIdentityM(viewMatrix, 0);
    Matrix.translateM(viewMatrix, 0, 0.0f, 5.0f, -10.0f);
    Matrix.multiplyMM(mvpMatrix, 0, particleProjectionMatrix, 0, viewMatrix, 0);
    // Nanoseconds divided by 5e8, so one unit is half a second, e.g. one second gives 2.0.
    float elapsed = (System.nanoTime() - startTime) / 500000000f;
    particleEmitter.update(particleSystem, elapsed, 1);

    // Turning depth writes off keeps particles from hiding each other, and ONE, ONE adds their
    // colors.
    GLES20.glDepthMask(false);
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
    particleShader.useProgram();
    particleShader.setUniforms(mvpMatrix, elapsed, particleTextureId);
    particleSystem.draw(particleShader);
    particleSystem.finish();
    GLES20.glDisable(GLES20.GL_BLEND);
    // Depth writes must be restored, because glClear leaves the depth buffer untouched while the
    // mask is false.
    GLES20.glDepthMask(true);
  }

  private void drawSky() {
    // 150000 × 0.0024 = 360, so the sky turns once every 150 seconds.
    float rotation = (SystemClock.uptimeMillis() % 150000L) * 0.0024f;
    Matrix.setIdentityM(viewMatrix, 0);
    // The sky's view turns by negative yaw, while the ground model turns by yaw.
    Matrix.rotateM(viewMatrix, 0, -yaw, 0.0f, 1.0f, 0.0f);
    Matrix.rotateM(viewMatrix, 0, rotation, 0.0f, 1.0f, 0.0f);
    Matrix.multiplyMM(mvpMatrix, 0, skyProjectionMatrix, 0, viewMatrix, 0);
    skyShader.useProgram();
    skyShader.setMvpMatrix(mvpMatrix);
    skyShader.setColorTexture(skyTextureId);
    cubeDrawer.draw(skyShader);
    cubeDrawer.finish();
  }

  public void addRotation(float yawDelta, float pitchDelta) {
    // Drags are scaled down, e.g. a delta of 40 adds 10 degrees of yaw or 2.5 of pitch, and pitch
    // is held within -90 to 90.
    yaw += yawDelta / 4f;
    pitch += pitchDelta / 16f;
    if (pitch < -90f) {
      pitch = -90f;
    } else if (pitch > 90f) {
      pitch = 90f;
    }
  }

  @Override
  public void onDrawFrame(GL10 gl10) {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    drawGround();
    drawSky();
    // Particles come last because they blend over what is already drawn and write no depth.
    if (showParticles) drawParticles();
  }

  @Override
  public void onSurfaceChanged(GL10 gl10, int width, int height) {
    GLES20.glViewport(0, 0, width, height);

    // e.g. 1080 by 1920 gives 0.5625; a zero height gives an infinite or NaN ratio.
    float aspectRatio = width / (float)height;
    MatrixUtil.perspectiveM(projectionMatrix, 55.0f, aspectRatio, 1.0f, 400.0f);
    // The particles get a narrow 32-degree perspective with its far plane at 19.
    MatrixUtil.perspectiveM(particleProjectionMatrix, 32.0f, aspectRatio, 1.0f, 19.0f);
    MatrixUtil.perspectiveM(skyProjectionMatrix, 55.0f, aspectRatio, 1.0f, 400.0f);

    autoRotate = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rotate", true);
    // Integer.valueOf throws NumberFormatException on a non-numeric string.
    textureMode = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("texture", "0"));
    showParticles = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("particle", true);
    // Settings and the sky texture are reloaded on every surface change, not just once, so the last
    // sky texture is released first.
    GLES20.glDeleteTextures(1, new int[]{skyTextureId}, 0);
    // Orange RGBA light color, reset on each surface change.
    lightColor = new float[]{1.0f, 0.5f, 0.0f, 1.0f};
    switch (textureMode) {
      case 1:
        skyTextureId = TextureLoader.loadTexture(context, TextureIds.skyTexture1Id);
        break;
      case 2:
        skyTextureId = TextureLoader.loadTexture(context, TextureIds.skyTexture2Id);
        // Replaces the 55-degree sky projection set above.
        MatrixUtil.perspectiveM(skyProjectionMatrix, 75.0f, aspectRatio, 1.0f, 400.0f);
        break;
      default:
        skyTextureId = TextureLoader.loadTexture(context, TextureIds.skyTexture0Id);
        break;
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    // Hidden-surface removal by depth and by back-face culling stays on for every draw.
    GLES20.glEnable(GLES20.GL_CULL_FACE);

    groundShader = new LitShaderProgram(context, TextureIds.groundVertexShaderId, TextureIds.groundFragmentShaderId);
    skyShader = new LitShaderProgram(context, TextureIds.skyVertexShaderId, TextureIds.skyFragmentShaderId);
    groundDrawer = new GroundDrawer(context);
    cubeDrawer = new CubeDrawer(context);

    particleShader = new ParticleShaderProgram(context);
    particleSystem = new ParticleSystem(3000);
    startTime = System.nanoTime();

    groundColorTextureId = TextureLoader.loadTexture(context, TextureIds.groundColorTextureId);
    groundOcclusionTextureId = TextureLoader.loadTexture(context, TextureIds.groundOcclusionTextureId);
    groundNormalTextureId = TextureLoader.loadTexture(context, TextureIds.groundNormalTextureId);
    particleTextureId = TextureLoader.loadTexture(context, DrawableIds.particleId);
    // A new context has none of the old context's textures, so there is no sky texture to release.
    skyTextureId = 0;

    // Eye at (0, 3.6, 16) looks at (0, 3.2, 0) with y up, so the view tilts slightly downward.
    Matrix.setLookAtM(lookAtMatrix, 0, 0.0f, 3.6f, 16.0f, 0.0f, 3.2f, 0.0f, 0.0f, 1.0f, 0.0f);
    Offset3 direction = new Offset3(0.0f, -0.5f, 0.0f);
    particleEmitter = new ParticleEmitter(new Vector3(0.0f, 0.0f, 0.0f), direction, Color.rgb(255, 0, 0), 30.0f, 1.0f);
  }
}
