/*
 * Body that sets only whether push notifications are enabled.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class ProfileUpdateRequest(
        @SerializedName("isPushNotificationEnabled") val isPushNotificationEnabled: Boolean
)
