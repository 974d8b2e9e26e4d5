// Stand-in for the Kakao SDK's com.kakao.auth.ISessionConfig.
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();
}
