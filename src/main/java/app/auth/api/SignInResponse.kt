/*
 * The user's id and whether the server reports a new account.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class SignInResponse {
    @SerializedName("userId")
    val userId: Int = 0
    @SerializedName("isNewUser")
    val isNewUser: Boolean = false
}
