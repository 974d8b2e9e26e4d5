// Stand-in for the Kakao SDK's com.kakao.auth.Session: the login screen is an intent for ACTION_LOGIN started for
// REQUEST_CODE; RESULT_OK stores a token for the account named by EXTRA_EMAIL (or a default one) and opens the
// session, else the open fails. Callbacks run on the main thread.
package com.kakao.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.util.exception.KakaoException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {
    public static final String ACTION_LOGIN = "com.kakao.auth.LOGIN";
    public static final String EXTRA_EMAIL = "com.kakao.auth.EXTRA_EMAIL";
    public static final int REQUEST_CODE = 0xcaca;
    private static final String DEFAULT_EMAIL = "kakao.user@example.com";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static Session currentSession;

    private final SharedPreferences storage;
    private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Session(Context context) {
        storage = context.getSharedPreferences("com.kakao.auth.session", Context.MODE_PRIVATE);
    }

    static void initialize(Context context) {
        currentSession = new Session(context);
    }

    public static Session getCurrentSession() {
        if (currentSession == null) {
            throw new IllegalStateException("Session is not initialized. Call KakaoSDK#init first.");
        }
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * authType is ignored here, unlike the SDK, which picks the login method from it.
     */
    public void open(AuthType authType, Fragment fragment) {
        fragment.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public boolean checkAndImplicitOpen() {
        // Only a stored token counts here, whereas the SDK also checks the token's expiry and may
        // refresh it.
        if (getTokenInfo() == null) {
            return false;
        }
        notifyOpened();
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            // Every non-OK result gives the same message-only exception here, where the SDK's
            // KakaoException carries an ErrorType such as CANCELED_OPERATION.
            KakaoException exception = new KakaoException("CANCELED_OPERATION");
            mainHandler.post(() -> {
                for (ISessionCallback callback : callbacks) {
                    callback.onSessionOpenFailed(exception);
                }
            });
            return true;
        }
        String email = data == null || data.getStringExtra(EXTRA_EMAIL) == null ? DEFAULT_EMAIL : data.getStringExtra(EXTRA_EMAIL);
        storage.edit()
                .putString(KEY_ACCESS_TOKEN, "kakao-" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)))
                .apply();
        notifyOpened();
        return true;
    }

    public AccessToken getTokenInfo() {
        String token = storage.getString(KEY_ACCESS_TOKEN, null);
        return token == null ? null : () -> token;
    }

    public void close() {
        storage.edit().remove(KEY_ACCESS_TOKEN).apply();
    }

    private void notifyOpened() {
        mainHandler.post(() -> {
            for (ISessionCallback callback : callbacks) {
                callback.onSessionOpened();
            }
        });
    }
}
