// Stand-in for the Kakao SDK's com.kakao.auth.authorization.accesstoken.AccessToken.
package com.kakao.auth.authorization.accesstoken;

public interface AccessToken {
    String getAccessToken();
}
