/*
 * Checks how the app starts. A guest passes from the splash to the feeds. A stopped BackendServer
 * brings up a dialog: its negative button finishes the activity and its positive button goes on to
 * the feeds. The navigation argument classes fall back to defaults when a key is absent from their
 * bundle.
 */
package io.welsalio.kuko

import android.os.Bundle
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.client.core.ui.onboarding.OnBoardingFragmentArgs
import app.content.deeplink.DeepLinkFragmentArgs
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.ui.feeds.FeedsFragmentArgs
import io.welsalio.kuko.ui.splash.SplashFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test fun guestStartGoesFromSplashToTheFeeds() {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        assertEquals(R.id.feedsFragment, activity.currentDestination())
    }

    @Test fun unreachableServerOffersLeaveOrSkip() {
        // The finally block restarts the server however this test ends, so later tests still reach
        // it.
        BackendServer.stop()
        try {
            // Leave closes the app
            val leaving = launch()
            leaving.serverDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            assertTrue(leaving.isFinishing)

            // Skip goes on to the feeds (the server is back by then)
            val skipping = launch()
            val dialog = skipping.serverDialog()
            // While the dialog is showing, the app stays on the splash destination.
            assertEquals(R.id.splashFragment, skipping.currentDestination())
            // The server is restarted before the click so that the feeds that follow can load.
            BackendServer.start()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            skipping.waitForDestination(R.id.feedsFragment)
            assertFalse(dialog.isShowing)
        } finally {
            BackendServer.start()
        }
    }

    private fun MainActivity.serverDialog(): AlertDialog {
        // Polls until the latest dialog is a showing AlertDialog, then fetches it again, checks
        // its text and hands it back.
        waitUntil("server dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("서버에 연결할 수 없습니다."))
        return dialog
    }

    @Test fun startArgumentsDefaultWhenAbsent() {
        assertEquals(-1, SplashFragmentArgs.fromBundle(Bundle()).identityProvider)
        // -1 (and -1L for seed) is the default of every FeedsFragmentArgs field; the next two
        // lines show that a bundle from toBundle gives back equal args.
        assertEquals(FeedsFragmentArgs(-1, -1, -1, -1, -1, -1L), FeedsFragmentArgs.fromBundle(Bundle()))
        val feeds = FeedsFragmentArgs(type = 1, userId = 2, index = 3, curationId = 4, feedId = 5, seed = 6L)
        assertEquals(feeds, FeedsFragmentArgs.fromBundle(feeds.toBundle()))
        assertFalse(OnBoardingFragmentArgs.fromBundle(Bundle()).isEnabled)
        assertEquals("bob", DeepLinkFragmentArgs.fromBundle(Bundle().apply { putString("paramStr", "bob") }).paramStr)
        // paramStr has no default, so a bundle without it makes fromBundle throw
        // IllegalArgumentException, which runCatching captures so the test can check it.
        assertTrue(runCatching { DeepLinkFragmentArgs.fromBundle(Bundle()) }.exceptionOrNull() is IllegalArgumentException)
    }
}
