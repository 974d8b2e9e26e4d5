/*
 * Body for posting a feed: its type number, image URL and text.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class FeedRequest(
        @SerializedName("type") val type: Int,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("text") val text: String
)
