/*
 * Intents the profile form posts: an image tap, and each nickname edit so it can be checked.
 */
package app.ui.main.profile.edit

import io.welsalio.kuko.arch.UiIntent

sealed class ProfileEditIntent : UiIntent {
    object ImageClicked : ProfileEditIntent()

    data class NickNameChanged(val nickName: String) : ProfileEditIntent()
}
