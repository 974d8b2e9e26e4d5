/*
 * Gson fills this class through its no-argument constructor, so any field the server leaves out
 * keeps its declared default: null for the text fields, and 0 or false for the rest.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * A user as the server sends it; the same fields as the app.db.dao.User row it becomes.
 */
class UserModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("imageUrl")
    val imageUrl: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("description")
    val description: String? = null
    /**
     * Coded as BusEventHandler writes it: 2 for female and 1 for male; 0 when the field is
     * missing.
     */
    @SerializedName("gender")
    val gender: Int = 0
    /**
     * Each birth date part is stored separately; each part is 0 when missing.
     */
    @SerializedName("birthYear")
    val birthYear: Int = 0
    @SerializedName("birthMonth")
    val birthMonth: Int = 0
    @SerializedName("birthDay")
    val birthDay: Int = 0
    @SerializedName("genderPublic")
    val genderPublic: Boolean = false
    @SerializedName("agePublic")
    val agePublic: Boolean = false
    @SerializedName("searchKey")
    val searchKey: String? = null
    @SerializedName("isPushNotificationEnabled")
    val isPushNotificationEnabled: Boolean = false
    /**
     * False when the server leaves the field out.
     */
    @SerializedName("isActive")
    val isActive: Boolean = false
}
