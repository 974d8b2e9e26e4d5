// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: the login screen is an intent for ACTION_LOGIN
// started for REQUEST_CODE; RESULT_OK signs in the account named by EXTRA_EMAIL (or a default one), else cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_EMAIL = "com.facebook.EXTRA_EMAIL";
    public static final int REQUEST_CODE = 0xface;
    private static final String DEFAULT_EMAIL = "facebook.user@example.com";

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // The permissions are ignored here, unlike the SDK, which requests them on its login
        // screen.
        fragment.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result cancels here, so onError is never called; the SDK reports failures
            // through onError.
            callback.onCancel();
            return true;
        }
        String email = data == null || data.getStringExtra(EXTRA_EMAIL) == null ? DEFAULT_EMAIL : data.getStringExtra(EXTRA_EMAIL);
        AccessToken accessToken = new AccessToken("facebook-" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
