/*
 * Comment ids from commentIds; an empty list when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentLikesResponse {
    @SerializedName("commentIds")
    val commentIds: List<Int> = listOf()
}
