/*
 * Opens the settings through the scene's menu and changes all three preferences by clicking their
 * rows. It then checks the values in the default shared preferences that the scene reads.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void theMenuOpensSettingsThatWriteWhatTheSceneReads() {
    SceneActivity scene = Robolectric.buildActivity(SceneActivity.class).setup().get();
    // Item 0 is the menu's only item, Settings.
    shadowOf(scene).clickMenuItem(0);
    Intent intent = shadowOf(scene).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

    // The settings activity is built from the started intent, as the menu would launch it.
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    ListView list = settings.getListView();
    // Rows in order: rotate, texture, particle.
    list.performItemClick(null, 0, 0);
    list.performItemClick(null, 2, 2);
    // Clicking the texture row opens its list dialog.
    list.performItemClick(null, 1, 1);
    // The list's dialog attaches its window, and later dismisses itself, on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    // Picks the third entry, which the assertion expects to store "2".
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    shadowOf(Looper.getMainLooper()).idle();

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(scene);
    assertFalse(preferences.getBoolean("rotate", true));
    assertFalse(preferences.getBoolean("particle", true));
    assertEquals("2", preferences.getString("texture", "0"));
  }
}
