package util;

import android.content.Context;

/**
 * Turns a drawable id into a GL texture.
 */
public class AttributeLookup {
  public static int lookup(Context context, int drawableId) {
    return TextureLoader.loadTexture(context, drawableId);
  }
}
