/*
 * Holds one UserModel, a default one when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class ProfileResponse {
    @SerializedName("user")
    val user: UserModel = UserModel()
}
