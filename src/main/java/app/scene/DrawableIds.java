package app.scene;

/**
 * A raw drawable id handed to TextureLoader for the particle texture.
 */
public abstract class DrawableIds {
  public static int particleId = 2131230854;
}
