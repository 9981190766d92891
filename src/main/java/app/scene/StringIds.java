/*
 * Holds three static, reassignable string resource ids.
 */
package app.scene;

public abstract class StringIds {
  public static int titleId = 2131296314;
  public static int messageId = 2131296352;
  public static int buttonId = 2131296362;
}
