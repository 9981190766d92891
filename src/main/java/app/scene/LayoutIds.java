/*
 * Holds one static, reassignable layout resource id.
 */
package app.scene;

public abstract class LayoutIds {
  public static int mainLayoutId = 2130903040;
}
