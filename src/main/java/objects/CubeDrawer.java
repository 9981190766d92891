/*
 * Draws the model stored in the sky XML resource through ModelDrawer.
 */
package objects;

import android.content.Context;

import app.scene.R;

/**
 * The sky: a cube seen from inside.
 */
public class CubeDrawer extends ModelDrawer {
  public CubeDrawer(Context context) {
    super(context, R.xml.sky);
  }
}
