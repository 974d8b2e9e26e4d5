package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * type: 1 like, 2 comment, 3 rating, 4 score opened, 5 ranking, 6 welcome; other values are
 * dropped. user is the one who acted (null for a withdrawn user).
 */
class NotificationModel {
    /**
     * The default 0 falls outside 1 to 6, so FilteredNotifications drops it.
     */
    @SerializedName("type")
    val type: Int = 0
    /**
     * This is in seconds; FilteredNotifications multiplies it by 1000 for Date.
     */
    @SerializedName("createdAt")
    val createdAt: Double = 0.0
    @SerializedName("feedId")
    val feedId: Int = 0
    @SerializedName("feedImageUrl")
    val feedImageUrl: String = ""
    @SerializedName("user")
    val user: UserModel? = null
    @SerializedName("text")
    val text: String = ""
    @SerializedName("points")
    val points: Int = 0
    @SerializedName("title")
    val title: String = ""
    @SerializedName("rank")
    val rank: Int = 0
}
