/*
 * A hashtag from the server: id, name, count and image URL, defaulting to zero or empty when a
 * field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class TagModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("name")
    val name: String = ""
    @SerializedName("count")
    val count: Int = 0
    @SerializedName("imageUrl")
    val imageUrl: String = ""
}
