/*
 * Carries only an element id, 0 when the field is missing.
 */
package app.auth.api

import com.google.gson.annotations.SerializedName

class CurationElement {
    @SerializedName("id")
    val id: Int = 0
}
