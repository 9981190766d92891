// Stand-in for Google Play services' signed-in account, which no reachable registry serves: it
// holds the JSON that the sign-in cache read.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the Play services class, this stub has no getters such as getId.
 */
public class GoogleSignInAccount {
  private final JSONObject json;

  private GoogleSignInAccount(JSONObject json) {
    this.json = json;
  }

  /** Parses an account saved as JSON; text that is not a JSON object throws. */
  public static GoogleSignInAccount l(String serialized) throws JSONException {
    return new GoogleSignInAccount(new JSONObject(serialized));
  }
}
