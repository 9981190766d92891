/*
 * Holds three static, reassignable dimension resource ids.
 */
package app.scene;

public abstract class DimenIds {
  public static int primaryDimenId = 2131886082;
  public static int secondaryDimenId = 2131886083;
  public static int tertiaryDimenId = 2131886084;
}
