/*
 * Holds one CommentModel, a default-constructed one when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CommentResponse {
    @SerializedName("comment")
    val comment: CommentModel = CommentModel()
}
