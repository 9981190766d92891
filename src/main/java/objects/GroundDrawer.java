/*
 * Draws the model stored in the ground XML resource through ModelDrawer.
 */
package objects;

import android.content.Context;

import app.scene.R;

/**
 * The ground: a flat square.
 */
public class GroundDrawer extends ModelDrawer {
  public GroundDrawer(Context context) {
    super(context, R.xml.ground);
  }
}
