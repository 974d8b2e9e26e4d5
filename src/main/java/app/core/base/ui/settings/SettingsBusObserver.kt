/*
 * Dispatches the settings screen's bus events. Toolbar back goes to the activity, and a toggle tap
 * sends the new push state to the server. Terms and privacy open a web view. Sign-out, and
 * withdraw followed by sign-out, return to the splash screen. Each request is added to the
 * fragment's disposables and observed on the main thread before touching the UI, since navigation
 * must run there.
 */
package app.core.base.ui.settings

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.ui.controls.ToggleButtonIntent
import app.ui.controls.ToolbarIntent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.settings.SettingsFragment
import io.welsalio.kuko.ui.webview.WebViewFragment

class SettingsBusObserver(private val fragment: SettingsFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        // Events of any other type fall through silently, because the when has no else branch.
        when (event) {
            is ToolbarIntent.NavigationIconClickedEvent -> fragment.activity!!.onBackPressed()

            // The toggle posts its current state, so the server gets the other one.
            is ToggleButtonIntent.ButtonClicked -> fragment.disposables.add(
                fragment.repository.updatePushNotificationEnabled(!event.isOn)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PushNotificationConsumer(fragment))
            )

            is SettingsIntent.TermsClicked -> openWebView(WebViewFragment.WEBVIEW_TYPE_TERMS)

            is SettingsIntent.PrivacyClicked -> openWebView(WebViewFragment.WEBVIEW_TYPE_PRIVACY)

            is SettingsIntent.SignOutClicked -> fragment.disposables.add(
                fragment.auth.signOut()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { openSplash() }
            )

            is SettingsIntent.WithdrawClicked -> fragment.disposables.add(
                fragment.repository.deleteUser()
                    .flatMapCompletable { fragment.auth.signOut() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { openSplash() }
            )
        }
    }

    /**
     * Terms and privacy share one web-view destination and differ only in contentType.
     */
    private fun openWebView(contentType: Int) {
        val args = Bundle()
        args.putInt("contentType", contentType)
        args.putString("actionUrl", "")
        fragment.findNavController().navigate(R.id.action_settingsFragment_to_webViewFragment, args)
    }

    /**
     * After a withdraw, this runs only once deleteUser has succeeded and the chained signOut has
     * completed, because flatMapCompletable starts signOut only after the deletion emits.
     */
    private fun openSplash() {
        fragment.findNavController().navigate(R.id.action_settingsFragment_to_splashFragment)
    }
}
