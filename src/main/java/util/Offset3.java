/*
 * Immutable x, y and z floats; a particle's direction carries its speed in its length.
 */
package util;

/**
 * A direction in space.
 */
public class Offset3 {
  public final float x;
  public final float y;
  public final float z;

  public Offset3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
