/*
 * One update call adds count particles to a ParticleSystem, all with the same start position,
 * colour and time; only their directions differ. The rotation matrix and vectors are scratch
 * arrays reused across particles and calls, so one emitter must not be updated from two threads at
 * once.
 */
package objects;

import android.opengl.Matrix;

import java.util.Random;

import util.Offset3;
import util.Vector3;

/**
 * Sends particles from one point, each in the emitter's direction turned by a random angle and
 * scaled by a random speed.
 */
public class ParticleEmitter {
  private final Vector3 position;
  private final int color;
  private final float angleVariance;
  private final float speedVariance;

  private final Random random = new Random();
  private final float[] rotationMatrix = new float[16];
  private final float[] directionVector = new float[4];
  private final float[] resultVector = new float[4];

  public ParticleEmitter(Vector3 position, Offset3 direction, int color, float angleVarianceInDegrees, float speedVariance) {
    this.position = position;
    this.color = color;
    this.angleVariance = angleVarianceInDegrees;
    this.speedVariance = speedVariance;

    directionVector[0] = direction.x;
    directionVector[1] = direction.y;
    // Element 3 stays 0 from array creation; the four-element vector is the shape that multiplyMV
    // needs.
    directionVector[2] = direction.z;
  }

  public void update(ParticleSystem particleSystem, float currentTime, int count) {
    for (int i = 0; i < count; i++) {
      // Each angle lies within half the variance either side of the emitter's direction.
      Matrix.setRotateEulerM(rotationMatrix, 0,
          (random.nextFloat() - 0.5f) * angleVariance,
          (random.nextFloat() - 0.5f) * angleVariance,
          (random.nextFloat() - 0.5f) * angleVariance);
      Matrix.multiplyMV(resultVector, 0, rotationMatrix, 0, directionVector, 0);

      // Speed scales by a factor from 1 up to 1 + speedVariance. The rotation keeps the
      // direction's length, so with speedVariance 1 a direction of length 0.5 ends up between 0.5
      // and 1.
      float speedAdjustment = 1f + random.nextFloat() * speedVariance;
      Offset3 thisDirection = new Offset3(
          resultVector[0] * speedAdjustment,
          resultVector[1] * speedAdjustment,
          resultVector[2] * speedAdjustment);

      particleSystem.addParticle(position, color, thisDirection, currentTime);
    }
  }
}
