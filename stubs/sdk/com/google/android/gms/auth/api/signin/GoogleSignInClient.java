// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInClient: the sign-in screen is an
// intent for GoogleSignIn.ACTION_SIGN_IN; silent sign-in gives back the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final SharedPreferences storage;

    GoogleSignInClient(SharedPreferences storage) {
        this.storage = storage;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /**
     * The stored account is returned as is here, whereas the SDK's silentSignIn may refresh its id
     * token.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastAccount(storage);
        if (account == null) {
            return Tasks.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_REQUIRED));
        }
        return Tasks.forResult(account);
    }

    public Task<Void> signOut() {
        storage.edit().clear().apply();
        return Tasks.forResult(null);
    }
}
