// Stand-in for the Kakao SDK's com.kakao.auth.KakaoSDK: makes the Session for the adapter's application.
package com.kakao.auth;

public final class KakaoSDK {
    private KakaoSDK() {
    }

    public static void init(KakaoAdapter adapter) {
        Session.initialize(adapter.getApplicationConfig().getApplicationContext());
    }
}
