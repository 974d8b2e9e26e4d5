/*
 * Gson model of a challenge with its tag, feeds, ranks and direction texts. Gson fills the vals by
 * reflection, and keys missing from the JSON keep the defaults: 0 or 0.0 for numbers and null for
 * the rest.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class ChallengeModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("title")
    val title: String? = null
    @SerializedName("headerImageUrl")
    val headerImageUrl: String? = null
    @SerializedName("startedAt")
    val startedAt: Double = 0.0
    @SerializedName("endedAt")
    val endedAt: Double = 0.0
    @SerializedName("hashTag")
    val hashTag: TagModel? = null
    @SerializedName("topProfilePictureUrls")
    val topProfilePictureUrls: List<String>? = null
    @SerializedName("userFeeds")
    val userFeeds: List<FeedModel>? = null
    /**
     * userRanks is a separate list of Int, and nothing in this class links it to userFeeds.
     */
    @SerializedName("userRanks")
    val userRanks: List<Int>? = null

    @SerializedName("directionTitle")
    val directionTitle: String? = null
    @SerializedName("direction")
    val direction: String? = null
    @SerializedName("direction2Title")
    val direction2Title: String? = null
    @SerializedName("direction2")
    val direction2: String? = null

    @SerializedName("curationId")
    val curationId: Int = 0
}
