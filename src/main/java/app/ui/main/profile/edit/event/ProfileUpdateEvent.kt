package app.ui.main.profile.edit.event

import android.graphics.Bitmap
import io.welsalio.kuko.arch.UiIntent

/**
 * The form's values on save; image is null when no new image was picked.
 */
data class ProfileUpdateEvent(
    val nickName: String,
    val isFemale: Boolean,
    val birthDay: Int,
    val birthMonth: Int,
    val birthYear: Int,
    val introduction: String,
    val image: Bitmap?,
    val agePublic: Boolean,
    val locationPublic: Boolean
) : UiIntent
