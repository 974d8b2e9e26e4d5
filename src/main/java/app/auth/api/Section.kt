/*
 * Generic Gson model of a curation section; elems entries may be null, so elements holds nullable
 * T.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class Section<T>(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("type") val type: Int,
        @SerializedName("elems") val elements: List<T?>
)
