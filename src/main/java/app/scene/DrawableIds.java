package app.scene;

/**
 * A raw drawable id handed to AttributeLookup for the particle texture.
 */
public abstract class DrawableIds {
  public static int iconId = 2131230854;
}
