package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * The rated feed with its new counts.
 */
class RatingResponse {
    @SerializedName("feed")
    val feed: FeedModel = FeedModel()
}
