/*
 * Builds the settings list inside the container and wires it to the bus in both directions. Row
 * taps go out as SettingsIntent objects, and PushNotificationEvent.Changed coming back sets the
 * toggle.
 */
package app.core.base.ui.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.controls.ToggleView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

/**
 * The settings rows: push notifications (a toggle showing PushNotificationEvent.Changed), terms,
 * privacy, sign out and withdraw.
 */
@SuppressLint("CheckResult")
class SettingsListView(container: ViewGroup, bus: Bus) : UiView {
    /**
     * Inflated without attaching, then added to the container once in init.
     */
    private val root: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_settings_list, container, false)
    private val pushToggle: ToggleView

    init {
        container.addView(root)
        pushToggle = ToggleView(root.findViewById(R.id.uiview_settings_list_push_container), bus, 60f, "ON", "OFF")

        // Each row posts a singleton intent object, so every tap on the same row sends an
        // identical value.
        root.findViewById<View>(R.id.uiview_settings_list_terms).setOnClickListener { bus.post(SettingsIntent.TermsClicked) }
        root.findViewById<View>(R.id.uiview_settings_list_privacy).setOnClickListener { bus.post(SettingsIntent.PrivacyClicked) }
        root.findViewById<View>(R.id.uiview_settings_list_sign_out).setOnClickListener { bus.post(SettingsIntent.SignOutClicked) }
        root.findViewById<View>(R.id.uiview_settings_list_withdraw).setOnClickListener { bus.post(SettingsIntent.WithdrawClicked) }

        // The Disposable returned by subscribe is not kept, which the class's CheckResult
        // suppression permits.
        bus.observe().subscribe {
            // Every other event on the bus is skipped here, including this view's own intents.
            if (it is PushNotificationEvent.Changed) {
                // The toggle moves only when Changed arrives, which PushNotificationConsumer posts
                // with the value returned by the server.
                pushToggle.setToggled(it.enabled)
            }
        }
    }
}
