/*
 * Tests how SignInCache looks up the signed-in account in the sign-in shared preferences. The
 * default id names the entry to read. The tests check that a JSON entry comes back as an account
 * and that a missing id, a missing entry or non-JSON text gives null. Each test writes the
 * preferences directly and reads through a fresh singleton.
 */
package app.auth.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SignInCacheTest {
  private SharedPreferences signIn;

  @Before
  public void forgetTheLastTestsInstance() {
    // The instance keeps the first caller's application, and each test has a new one.
    ReflectionHelpers.setStaticField(SignInCache.class, "instance", null);
    // The tests write straight into this preferences file, which is the one the cache reads.
    signIn = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  private GoogleSignInAccount signedInAccount() {
    return SignInCache.getInstance(RuntimeEnvironment.getApplication()).getSignedInAccount();
  }

  @Test
  public void theDefaultIdsAccountComesBack() {
    // Reading b's entry, which is not JSON, would give null.
    signIn.edit()
        .putString("defaultGoogleSignInAccount", "a")
        .putString("googleSignInAccount:a", "{\"id\":\"a\"}")
        .putString("googleSignInAccount:b", "not json")
        .commit();
    assertNotNull(signedInAccount());
  }

  @Test
  public void noDefaultIdNoEntryOrNoJsonGiveNull() {
    // Three stages on one instance: nothing stored, then a default id with no entry, then an entry
    // that is not JSON. Each stage gives null.
    assertNull(signedInAccount());
    signIn.edit().putString("defaultGoogleSignInAccount", "c").commit();
    assertNull(signedInAccount());
    signIn.edit().putString("googleSignInAccount:c", "not json").commit();
    assertNull(signedInAccount());
  }
}
