package app.auth.api

import com.google.gson.annotations.SerializedName

/**
 * type is the unnamed.ItemType number of what id names.
 */
class ReportRequest(
        @SerializedName("type") val type: Int,
        @SerializedName("id") val id: Int
)
