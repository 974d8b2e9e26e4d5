/*
 * Holds the type and message Gson parses from an API error body.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class ApiErrorResponse {
    @SerializedName("type")
    val type: String? = null
    @SerializedName("message")
    val message: String? = null
}
