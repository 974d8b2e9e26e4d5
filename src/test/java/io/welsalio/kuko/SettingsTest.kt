/*
 * Opens settings as signed-in alice and checks the push toggle, the terms and privacy pages,
 * signing out and withdrawing, against the backend and the local database. openSettings signs in,
 * waits for the feeds and navigates to settings. backToTheFeedsAsAGuest waits until the feeds show
 * and then asserts that the user is logged out. alice reads user 1 under the BackendServer lock
 * each time, so the checks see the latest state.
 */
package io.welsalio.kuko

import android.view.View
import android.webkit.WebView
import io.reactivex.schedulers.Schedulers
import io.welsalio.kuko.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings. */
class SettingsTest : AppTest() {

    private fun alice() = synchronized(BackendServer) { BackendServer.data.users.first { it.id == 1 } }

    private fun openSettings(): Pair<MainActivity, View> {
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.navHost().navController.navigate(R.id.settingsFragment)
        activity.waitForDestination(R.id.settingsFragment)
        return activity to activity.currentFragment()!!.requireView()
    }

    /** After signing out or withdrawing: the app starts again from the splash, as a guest. */
    private fun MainActivity.backToTheFeedsAsAGuest() {
        waitUntil("signed out on the feeds") { currentDestination() == R.id.feedsFragment && currentFragment()?.view != null }
        assertFalse(app.appComponent.auth.isLoggedIn())
    }

    @Test fun pushToggleTermsPrivacyAndSignOut() {
        val (activity, settings) = openSettings()
        val on = settings.findViewById<View>(R.id.uiview_button_toggle_text_on)
        waitUntil("push shown on") { on.visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.uiview_button_toggle).performClick()
        // One tap turns push off both on the server and in the toggle, which then hides its "on"
        // label.
        waitUntil("push off on the server and the toggle") { !alice().isPushNotificationEnabled && on.visibility == View.GONE }

        for ((row, page) in listOf(R.id.uiview_settings_list_terms to "terms", R.id.uiview_settings_list_privacy to "privacy")) {
            // The view is taken from the current fragment again, since going back may have given
            // settings a new view.
            activity.currentFragment()!!.requireView().findViewById<View>(row).performClick()
            activity.waitForDestination(R.id.webViewFragment)
            val web = activity.currentFragment()!!.requireView().findViewById<WebView>(R.id.uiview_webview)
            // Each row loads its bundled asset page into the web view.
            assertEquals("file:///android_asset/$page.html", shadowOf(web).lastLoadedUrl)
            activity.onBackPressed()
            activity.waitForDestination(R.id.settingsFragment)
        }

        // Local rating records exist before signing out; the assert after it shows that sign-out
        // clears them.
        assertTrue(app.appComponent.db.feedRateDao().getAll().subscribeOn(Schedulers.io()).blockingGet().isNotEmpty())
        activity.currentFragment()!!.requireView().findViewById<View>(R.id.uiview_settings_list_sign_out).performClick()
        activity.backToTheFeedsAsAGuest()
        assertTrue(app.appComponent.db.feedRateDao().getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
        // Signing out leaves the account active; only withdrawal clears the flag, as the next test
        // checks.
        assertTrue(alice().isActive)
    }

    @Test fun withdrawMarksTheUserWithdrawnAndSignsOut() {
        val (activity, settings) = openSettings()
        settings.findViewById<View>(R.id.uiview_settings_list_withdraw).performClick()
        activity.backToTheFeedsAsAGuest()
        assertFalse(alice().isActive)
    }
}
