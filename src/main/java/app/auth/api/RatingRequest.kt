/*
 * Body giving a feed id and the rate chosen for it.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class RatingRequest(
        @SerializedName("feedId") val feedId: Int,
        @SerializedName("rate") val rate: Int
)
