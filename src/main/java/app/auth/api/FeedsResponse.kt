package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * One page of feeds; lastScore is sent back to get the next page.
 */
class FeedsResponse(
        @SerializedName("feeds") val feeds: List<FeedModel> = listOf(),
        @SerializedName("lastScore") val lastScore: Double = 0.0
)
