/*
 * Saved feed ids from feedIds; empty when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class SavedFeedsResponse {
    @SerializedName("feedIds")
    val feedIds: List<Int> = listOf()
}
