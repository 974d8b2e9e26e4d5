/*
 * Whether the checked name is available; false when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class UsernameCheckResponse {
    @SerializedName("isAvailable")
    val isAvailable: Boolean = false
}
