/*
 * Gson model of one comment with its author, like count and type fields. parentCommentId is null
 * when the JSON carries none.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("parentCommentId")
    val parentCommentId: Int? = null
    /**
     * The JSON key t maps to text.
     */
    @SerializedName("t")
    val text: String? = null
    @SerializedName("likeCount")
    val likeCount: Int = 0
    @SerializedName("updatedAt")
    val updatedAt: Double = 0.0
    @SerializedName("user")
    val user: UserModel? = null
    @SerializedName("type")
    val type: Int = 0
    @SerializedName("typeData")
    val typeData: String? = null
}
