/*
 * Answers posted to the profile form: a check result tagged with its nickname, the loaded profile,
 * and a picked image.
 */
package app.ui.main.profile.edit.event

import android.graphics.Bitmap
import app.db.dao.User
import io.welsalio.kuko.arch.Event

sealed class ProfileEditEvent : Event {
    data class NickNameChecked(val nickName: String, val isAvailable: Boolean) : ProfileEditEvent()

    data class ProfileLoaded(val user: User) : ProfileEditEvent()

    data class ImagePicked(val bitmap: Bitmap) : ProfileEditEvent()
}
