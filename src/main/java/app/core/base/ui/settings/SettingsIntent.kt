/*
 * Tap intents for the settings rows, posted by SettingsListView and handled by
 * SettingsBusObserver.
 */
package app.core.base.ui.settings

import io.welsalio.kuko.arch.UiIntent

sealed class SettingsIntent : UiIntent {
    object TermsClicked : SettingsIntent()

    object PrivacyClicked : SettingsIntent()

    object SignOutClicked : SettingsIntent()

    object WithdrawClicked : SettingsIntent()
}
