package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * uploadUrl takes the bytes (PUT); mediaUrl is where they are served afterwards.
 */
class MediaUploadResponse {
    /**
     * Both stay empty strings when absent, so check them before uploading.
     */
    @SerializedName("uploadUrl")
    val uploadUrl: String = ""
    @SerializedName("mediaUrl")
    val mediaUrl: String = ""
}
