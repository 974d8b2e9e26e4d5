// Stand-in for the Kakao SDK's com.kakao.auth.KakaoAdapter: the app's settings handed to KakaoSDK.init.
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}
