/*
 * Body naming the feed to save by its id.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class SaveFeedRequest(
        @SerializedName("feedId") val feedId: Int
)
