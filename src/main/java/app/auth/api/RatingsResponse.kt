package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's ratings: feed id to the score given.
 */
class RatingsResponse {
    /**
     * Gson turns the JSON object's string keys back into Int feed ids.
     */
    @SerializedName("ratings")
    val ratings: Map<Int, Int> = mapOf()
}
