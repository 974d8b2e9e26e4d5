package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * A feed as the server sends it. countFs/countMs hold the female/male rating counts for the
 * scores 1 to 5; user is null for a withdrawn user.
 */
class FeedModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("userId")
    val userId: Int = 0
    @SerializedName("user")
    val user: UserModel? = null
    @SerializedName("type")
    val type: Int = 0
    @SerializedName("imageUrl")
    val imageUrl: String = ""
    @SerializedName("videoUrl")
    val videoUrl: String = ""
    @SerializedName("text")
    val text: String = ""
    /**
     * Unlike the other lists this one can be null, so check it before iterating.
     */
    @SerializedName("hashTags")
    val hashTags: List<TagModel>? = null
    @SerializedName("viewCount")
    val viewCount: Int = 0
    /**
     * Index 0 holds score 1 and index 4 holds score 5. The list is five zeros until the server
     * sends counts.
     */
    @SerializedName("countFs")
    val countFs: List<Int> = listOf(0, 0, 0, 0, 0)
    @SerializedName("countMs")
    val countMs: List<Int> = listOf(0, 0, 0, 0, 0)
    @SerializedName("rateCount")
    val rateCount: Int = 0
    @SerializedName("myRate")
    val myRate: Int? = null
    @SerializedName("bestComment")
    val bestComment: CommentModel? = null
    @SerializedName("raterIds")
    val raterIds: List<Int> = listOf()
}
