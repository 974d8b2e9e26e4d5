/*
 * Launches the main activity with a view Intent for a user link and checks where navigation lands.
 * A known name opens that user's profile, with userId 2 for bob, and shows the name. An unknown
 * one shows a failure toast and ends on the feeds screen.
 */
package io.welsalio.kuko

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DeepLinkTest : AppTest() {

    private fun open(key: String) = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://welsalio.io/kuko/user/$key")))

    @Test fun userLinkOpensThatProfile() {
        val activity = open("bob")
        activity.waitForDestination(R.id.profileFragment)
        assertEquals(2, activity.navHost().navController.currentBackStackEntry!!.arguments!!.getInt("userId"))
        waitUntil("bob's name") { texts(activity.currentFragment()!!.view).contains("bob") }
    }

    @Test fun unknownUserIsToldAndTheLinkCloses() {
        val activity = open("nobody")
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "유저 검색 실패" }
        activity.waitForDestination(R.id.feedsFragment)
    }
}
