package app.scene;

/**
 * Raw resource ids passed to TextureLoader and LitShaderProgram. The values are consecutive, but
 * callers use each one by name, never by arithmetic.
 */
public abstract class TextureIds {
  public static int firstResId = 2131623936;
  public static int secondResId = 2131623937;
  public static int thirdResId = 2131623938;
  public static int fourthResId = 2131623939;
  public static int fifthResId = 2131623940;
  public static int sixthResId = 2131623941;
  public static int seventhResId = 2131623942;
  public static int eighthResId = 2131623943;
  public static int ninthResId = 2131623944;
  public static int tenthResId = 2131623945;
  public static int eleventhResId = 2131623946;
  public static int twelfthResId = 2131623947;
}
