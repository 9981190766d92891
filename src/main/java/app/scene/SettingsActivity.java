/*
 * Shows a preference screen built from the preferences XML resource and saves the values to the
 * default shared preferences.
 */
package app.scene;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the settings that SceneRenderer reads when the surface changes.
 */
public class SettingsActivity extends PreferenceActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
  }
}
