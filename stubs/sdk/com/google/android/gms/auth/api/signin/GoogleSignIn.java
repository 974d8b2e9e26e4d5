// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignIn: the sign-in screen's result intent
// carries the account's email (EXTRA_EMAIL); the last signed-in account is kept in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.EXTRA_EMAIL";
    static final String PREFS = "com.google.android.gms.signin";

    private static SharedPreferences storage;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        storage = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new GoogleSignInClient(storage);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        // Any result without an email fails as SIGN_IN_CANCELLED here, whereas the SDK takes the
        // status from the result intent.
        if (email == null) {
            return Tasks.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        // The account is kept only after getClient has run in this process, unlike the SDK.
        if (storage != null) {
            storage.edit().putString(EXTRA_EMAIL, email).apply();
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    static GoogleSignInAccount lastAccount(SharedPreferences prefs) {
        String email = prefs.getString(EXTRA_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }
}
