/*
 * Gson model that maps comment ids, parsed from JSON object keys, to comments.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentsResponse {
    @SerializedName("comments")
    val comments: Map<Int, CommentModel>? = null
}
