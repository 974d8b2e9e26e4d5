/*
 * Body for a comment on a feed; parentCommentId may be null, and text is sent under the key t.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentRequest(
        @SerializedName("feedId") val feedId: Int,
        @SerializedName("parentCommentId") val parentCommentId: Int?,
        @SerializedName("t") val text: String
)
