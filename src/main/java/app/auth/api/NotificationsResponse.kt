/*
 * The raw notification list that FilteredNotifications maps to list items.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class NotificationsResponse {
    @SerializedName("notifications")
    val notifications: List<NotificationModel> = listOf()
}
