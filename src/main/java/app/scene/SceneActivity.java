/*
 * Hosts a GL surface whose renderer, a SceneRenderer, runs on the surface's own thread. Finger
 * moves seen on the UI thread become rotation deltas that are posted to that thread. Pausing and
 * resuming the activity pauses and resumes the surface, and any options menu item opens
 * SettingsActivity.
 */
package app.scene;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

/**
 * The launcher: shows the scene, turns it as a finger drags across it, and opens the settings from
 * the options menu.
 */
public class SceneActivity extends Activity {
  private GLSurfaceView surfaceView;
  private SceneRenderer renderer;
  private float lastX;
  private float lastY;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    surfaceView = (GLSurfaceView) getLayoutInflater().inflate(LayoutIds.mainLayoutId, null);
    // This has to come before setRenderer, which starts the GL thread.
    surfaceView.setEGLContextClientVersion(2);
    renderer = new SceneRenderer(this);
    surfaceView.setRenderer(renderer);
    surfaceView.setOnTouchListener((view, event) -> {
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        final float deltaX = event.getX() - lastX;
        final float deltaY = event.getY() - lastY;
        // The renderer's state belongs to the GL thread.
        surfaceView.queueEvent(() -> renderer.addRotation(deltaX, deltaY));
      }
      // The position is stored for every action, so an ACTION_DOWN resets the base and the first
      // move measures from it: DOWN at x 100 then MOVE at x 140 gives a deltaX of 40.
      lastX = event.getX();
      lastY = event.getY();
      return true;
    });
    setContentView(surfaceView);
  }

  @Override
  protected void onPause() {
    super.onPause();
    surfaceView.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    surfaceView.onResume();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add("Settings");
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every item starts the settings screen, whichever one was picked.
    startActivity(new Intent(this, SettingsActivity.class));
    return true;
  }
}
