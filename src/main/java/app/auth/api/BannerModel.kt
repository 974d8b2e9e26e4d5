/*
 * Gson model of a banner entry with its image and action URLs.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class BannerModel {
    @SerializedName("id")
    val id: Int = 0
    @SerializedName("bannerImageUrl")
    val bannerImageUrl: String? = null
    @SerializedName("actionUrl")
    val actionUrl: String? = null
}
