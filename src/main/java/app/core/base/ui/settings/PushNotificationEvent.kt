/*
 * A bus event carrying the push setting; SettingsListView shows it on its toggle.
 */
package app.core.base.ui.settings

import io.welsalio.kuko.arch.Event

sealed class PushNotificationEvent : Event {
    data class Changed(val enabled: Boolean) : PushNotificationEvent()
}
