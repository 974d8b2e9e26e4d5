package app.core.base.ui.settings

import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.settings.SettingsFragment

/**
 * Caches the server's push setting in the fragment and shows it on the toggle.
 */
class PushNotificationConsumer(private val fragment: SettingsFragment) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        // Cached before posting, so the field already holds the value when bus subscribers react.
        fragment.isPushNotificationEnabled = enabled
        fragment.bus.post(PushNotificationEvent.Changed(enabled))
    }
}
