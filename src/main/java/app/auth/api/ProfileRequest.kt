package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * Profile fields to change; null fields are left out of the JSON and stay as they are.
 */
data class ProfileRequest(
        @SerializedName("name") val name: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("gender") val gender: Int? = null,
        @SerializedName("birthYear") val birthYear: Int? = null,
        @SerializedName("birthMonth") val birthMonth: Int? = null,
        @SerializedName("birthDay") val birthDay: Int? = null,
        @SerializedName("genderPublic") val genderPublic: Boolean? = null,
        @SerializedName("agePublic") val agePublic: Boolean? = null
)
