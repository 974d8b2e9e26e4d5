package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * One block of a ui screen: which curation it shows (contentType tells the element kind), with
 * which layouts.
 */
class UiScreen {
    @SerializedName("curationId")
    val curationId: Int = 0
    @SerializedName("contentType")
    val contentType: Int = 0
    @SerializedName("contentLayout")
    val contentLayout: Int = 0
    @SerializedName("titleLayout")
    val titleLayout: Int = 0
    @SerializedName("order")
    val order: Int = 0
    /**
     * title is the only nullable field. Missing numbers read as 0 and showMore as false.
     */
    @SerializedName("title")
    val title: String? = null
    @SerializedName("showMore")
    val showMore: Boolean = false
}
