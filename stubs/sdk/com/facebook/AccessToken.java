// Stand-in for the Facebook SDK's com.facebook.AccessToken: the current token of the signed-in account;
// a refresh hands it back on the main thread, or fails when nobody is signed in.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Held only in memory here; the Facebook SDK also persists the current token.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public static void refreshCurrentAccessTokenAsync(AccessTokenRefreshCallback callback) {
        AccessToken accessToken = currentAccessToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null) {
                callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
            } else {
                callback.OnTokenRefreshed(accessToken);
            }
        });
    }

    public String getToken() {
        return token;
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}
