package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * Number of feeds of one ProfileFeedType on a profile.
 */
class ProfileCount {
    /**
     * Both stay 0 when the server omits them.
     */
    @SerializedName("type")
    val type: Int = 0
    @SerializedName("count")
    val count: Int = 0
}
