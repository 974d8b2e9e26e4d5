/*
 * Body naming one comment by id, serialized as commentId.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentLikeRequest(
        @SerializedName("commentId") val commentId: Int
)
