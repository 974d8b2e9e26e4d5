/*
 * Sign-in body: provider number, that provider's access token, and an FCM token that may be null.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class SignInRequest(
        @SerializedName("identityProvider") val identityProvider: Int,
        @SerializedName("accessToken") val accessToken: String,
        @SerializedName("fcmToken") val fcmToken: String?
)
