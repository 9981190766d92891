/*
 * Keeps particles as a ring of slots in one float array. addParticle writes one particle's ten
 * floats into the next slot and pushes only that slice to the attribute buffer. draw binds the
 * four attributes and draws currentParticleCount points. finish needs a prior draw, since it
 * disables the arrays of the program that draw saved.
 */
package objects;

import static android.opengl.GLES20.GL_POINTS;
import static android.opengl.GLES20.glDisableVertexAttribArray;
import static android.opengl.GLES20.glDrawArrays;

import android.graphics.Color;

import app.model.gl.AttributeBuffer;
import shaderprograms.ParticleShaderProgram;
import util.Offset3;
import util.Vector3;

/**
 * Keeps up to maxParticleCount particles in one client-side array. Once it is full, each new
 * particle replaces the oldest.
 */
public class ParticleSystem {
  // Position 3, colour 3 (0 to 1), direction 3, start time 1.
  private static final int PARTICLE_FLOATS = 10;
  private static final int STRIDE = PARTICLE_FLOATS * 4;

  private final float[] particles;
  private final AttributeBuffer attributeBuffer;
  private final int maxParticleCount;

  private int currentParticleCount;
  private int nextParticle;
  private ParticleShaderProgram program;

  public ParticleSystem(int maxParticleCount) {
    // maxParticleCount must be positive: with 0 there is no slot, and the first addParticle
    // throws.
    this.particles = new float[maxParticleCount * PARTICLE_FLOATS];
    this.attributeBuffer = new AttributeBuffer(particles);
    this.maxParticleCount = maxParticleCount;
  }

  public void addParticle(Vector3 position, int color, Offset3 direction, float particleStartTime) {
    // nextParticle is the slot to write. With 2 slots, the third particle goes to slot 0 at offset
    // 0 and replaces the first.
    final int offset = nextParticle * PARTICLE_FLOATS;
    particles[offset] = position.x;
    particles[offset + 1] = position.y;
    particles[offset + 2] = position.z;
    // Colour channels are ints from 0 to 255, scaled to 0 to 1, so Color.RED gives 1, 0, 0.
    particles[offset + 3] = Color.red(color) / 255f;
    particles[offset + 4] = Color.green(color) / 255f;
    particles[offset + 5] = Color.blue(color) / 255f;
    particles[offset + 6] = direction.x;
    particles[offset + 7] = direction.y;
    particles[offset + 8] = direction.z;
    particles[offset + 9] = particleStartTime;
    // Only the new particle is copied into the buffer.
    attributeBuffer.updateData(particles, offset, PARTICLE_FLOATS);

    // The count grows to the maximum and stays there while nextParticle wraps. For a maximum of 2,
    // three adds leave count 2 and nextParticle 1.
    currentParticleCount = Math.min(currentParticleCount + 1, maxParticleCount);
    nextParticle = (nextParticle + 1) % maxParticleCount;
  }

  public void draw(ParticleShaderProgram program) {
    this.program = program;
    // Offsets count floats.
    attributeBuffer.bindAttribute(0, program.getPositionLocation(), 3, STRIDE);
    attributeBuffer.bindAttribute(3, program.getColorAttributeLocation(), 3, STRIDE);
    attributeBuffer.bindAttribute(6, program.getDirectionVectorLocation(), 3, STRIDE);
    attributeBuffer.bindAttribute(9, program.getParticleStartTimeLocation(), 1, STRIDE);
    // Drawing from slot 0 covers exactly the filled slots, because slots fill upward from 0 before
    // any wrap.
    glDrawArrays(GL_POINTS, 0, currentParticleCount);
  }

  public void finish() {
    glDisableVertexAttribArray(program.getPositionLocation());
    glDisableVertexAttribArray(program.getColorAttributeLocation());
    glDisableVertexAttribArray(program.getDirectionVectorLocation());
    glDisableVertexAttribArray(program.getParticleStartTimeLocation());
  }
}
