/*
 * Keeps one shared instance per process that reads a saved sign-in account from a private
 * preferences file. getInstance creates the instance under a static lock. getSignedInAccount then
 * makes two reads through getString, each under the instance lock: first the default account id,
 * then the serialized account stored under a key built from that id.
 */
package app.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInCache {
    private static SignInCache instance;
    /**
     * Makes concurrent first calls to getInstance build just one instance.
     */
    private static final Lock instanceLock = new ReentrantLock();

    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    SignInCache(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Uses the application context so the cached instance holds no shorter-lived
                // context.
                instance = new SignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    private static String buildKey(String prefix, String value) {
        // Joins the two parts with a colon, e.g. prefix googleSignInAccount and id 42 give
        // googleSignInAccount:42.
        return prefix + ":" + value;
    }

    public GoogleSignInAccount getSignedInAccount() {
        String accountId = getString("defaultGoogleSignInAccount");
        GoogleSignInAccount account = null;
        // A missing or empty id ends the lookup with null, and a JSONException thrown by l also
        // leaves null.
        if (!TextUtils.isEmpty(accountId)) {
            String serializedAccount = getString(buildKey("googleSignInAccount", accountId));
            if (serializedAccount != null) {
                try {
                    account = GoogleSignInAccount.l(serializedAccount);
                } catch (JSONException e) {
                }
            }
        }
        return account;
    }

    protected final String getString(String key) {
        this.lock.lock();
        try {
            // Returns null when the key is absent.
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
