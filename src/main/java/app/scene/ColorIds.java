/*
 * Holds two static, reassignable color resource ids.
 */
package app.scene;

public abstract class ColorIds {
  public static int primaryColorId = 2131492896;
  public static int accentColorId = 2131492906;
}
