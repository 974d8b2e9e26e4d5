/*
 * Drives the home tab of the running app through its views and checks what each curation shows and
 * where each tap leads. The helpers open home from the bottom navigation and find a view by its
 * exact text. They tap a view and read the arguments of the screen it opens, then go back home.
 * Both home and backHome wait until "Denim Week ranking" is among the shown texts, so no assertion
 * runs on a half-loaded home. Every tap in a test is followed by backHome before the next tap,
 * because tap reads the arguments of whatever fragment is current. The last test navigates
 * straight to the content history screen instead of passing through home.
 */
package io.welsalio.kuko

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.content.tiles.BannersUiView
import app.content.tiles.ContentFeedsRows2UiView
import app.content.tiles.ContentFeedsUiView
import app.signin.SignInDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.welsalio.kuko.ui.webview.WebViewFragment
import me.relex.circleindicator.CircleIndicator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.UiScreenType

/** The home curations, its taps and search bar; the content history. */
class HomeTest : AppTest() {

    /**
     * Setting selectedItemId switches tabs the same way a user tap would; the destination wait
     * comes first, so currentFragment is the home fragment when its view is read.
     */
    private fun MainActivity.home(): View {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.contentsFragment
        waitForDestination(R.id.contentsFragment)
        val home = currentFragment()!!.requireView()
        waitUntil("home curations") { "Denim Week ranking" in texts(home) }
        return home
    }

    /**
     * Matches the whole text, so "Denim Week" finds only that label and not "Denim Week challenge"
     * or "Denim Week ranking"; first throws if no TextView matches.
     */
    private fun View.text(text: String): View = all().first { it is TextView && it.text.toString() == text }

    /** Taps [view] and returns the arguments of the screen it opens, [destination]. */
    private fun MainActivity.tap(view: View, destination: Int): Map<String, Any?> {
        view.performClick()
        waitForDestination(destination)
        val args = currentFragment()!!.requireArguments()
        // Copies the bundle into a map with the stored value types, so the asserts compare Int
        // arguments against Int literals.
        return args.keySet().associateWith { args.get(it) }
    }

    private fun MainActivity.backHome(): View {
        onBackPressedDispatcher.onBackPressed()
        waitForDestination(R.id.contentsFragment)
        // Returns the view current after going back rather than one captured before the tap, so
        // the next lookups search the home now shown.
        return currentFragment()!!.requireView().also { home -> waitUntil("home again") { "Denim Week ranking" in texts(home) } }
    }

    @Test fun homeShowsEachCurationByItsLayout() {
        val home = launch().home()
        val shown = texts(home)
        // titles: with description, plain, large with "more"
        assertTrue(shown.containsAll(listOf("Denim Week challenge", "Join the challenge", "Today's best", "Top rated looks",
                "New looks", "Stylists", "People to follow", "Popular tags", "Looks by tag", "Editor's pick", "Denim Week ranking")))
        // Only two titles show a visible "more"; the hidden ones on the other title layouts are
        // filtered out by visibility.
        val more = home.all().filter { it.id == R.id.uiview_content_title_text_more && it.visibility == View.VISIBLE }
        assertEquals(2, more.size)
        val lists = home.all().filterIsInstance<RecyclerView>().map { it.adapter }
        // listOf(2) asserts both that exactly one banner list exists and that it holds 2 banners.
        assertEquals(listOf(2), lists.filterIsInstance<BannersUiView>().map { it.itemCount })
        assertEquals(listOf(2), home.all().filterIsInstance<CircleIndicator2>().map { it.childCount }) // a dot a banner
        assertEquals(listOf(6), lists.filterIsInstance<ContentFeedsRows2UiView>().map { it.itemCount })
        // rows: today's best, each stylist's and each tag's looks, the challenge ranking
        assertEquals(listOf(5, 3, 2, 3, 2, 5, 4, 3, 4), lists.filterIsInstance<ContentFeedsUiView>().map { it.itemCount })
        assertTrue(shown.containsAll(listOf("1위", "Denim on denim #denimweek #ootd")))
        // user tiles (row and headings), tag bubbles and tag headings, the challenge button
        assertEquals(2, shown.count { it == "bob" })
        assertTrue(shown.containsAll(listOf("chris", "dana", "eve", "#ootd", "#street", "#summer", "#minimal", "#denimweek", "Denim Week")))
    }

    @Test fun homeTapsOpenFeedsProfileTagHistoryWebViewAndChallenge() {
        val activity = launch()
        var home = activity.home()
        // first picks the row that comes first in layout order, today's best, per the order
        // asserted in the previous test.
        val today = home.all().filterIsInstance<RecyclerView>().first { it.adapter is ContentFeedsUiView }
        // Child 1 is the second tile, so the feed opens curation 2 at index 1.
        var args = activity.tap(today.getChildAt(1), R.id.feedsFragment)
        assertEquals(listOf(2, 1), listOf(args["curationId"], args["index"]))
        activity.waitForCard(3) // today's best: 5, 3, 1, 9, 12

        home = activity.backHome()
        // The name label itself is not the clickable view, so the tap goes to its parent tile;
        // chris is user 3.
        args = activity.tap(home.text("chris").parent as View, R.id.profileFragment)
        assertEquals(3, args["userId"])

        home = activity.backHome()
        args = activity.tap(home.text("#minimal"), R.id.tagFragment)
        assertEquals(4, args["tagId"])

        home = activity.backHome()
        // The first visible "more" belongs to the weekly best title, so it opens the history
        // screen with that screen type.
        val more = home.all().first { it.id == R.id.uiview_content_title_text_more && it.visibility == View.VISIBLE }
        args = activity.tap(more, R.id.contentHistoryFragment)
        assertEquals(UiScreenType.UISCREEN_WEEKLY_BEST_ALL.number, args["uiScreenType"])

        home = activity.backHome()
        val banners = home.all().filterIsInstance<RecyclerView>().first { it.adapter is BannersUiView }
        // The first banner opens an in-app web view with the custom type and the URL of the local
        // test server's page.
        args = activity.tap(banners.getChildAt(0), R.id.webViewFragment)
        assertEquals(listOf(WebViewFragment.WEBVIEW_TYPE_CUSTOM, "http://127.0.0.1:18080/pages/denimweek.html"),
                listOf(args["contentType"], args["actionUrl"]))

        home = activity.backHome()
        // The exact-text lookup picks the challenge button, which opens event 1.
        args = activity.tap(home.text("Denim Week"), R.id.challengeFragment)
        assertEquals(1, args["eventId"])
    }

    @Test fun searchBarSearchesWhenSignedInElseAsksToSignIn() {
        // Signed in, the search bar opens the search screen directly.
        signInWithGoogle()
        val activity = launch()
        activity.home().findViewById<View>(R.id.fragment_contents_search_bar).performClick()
        activity.waitForDestination(R.id.searchFragment)

        // blockingAwait finishes the sign-out before the second tap, so that tap sees a guest.
        app.appComponent.auth.signOut().blockingAwait()
        activity.backHome().findViewById<View>(R.id.fragment_contents_search_bar).performClick()
        // idle lets the dialog show before it is checked; the destination must still be home.
        idle()
        val dialog = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("signIn")
        assertTrue(dialog is SignInDialogFragment && dialog.dialog!!.isShowing)
        assertEquals(R.id.contentsFragment, activity.currentDestination())
    }

    @Test fun contentHistoryListsWeeklyBestAndATileOpensItsFeeds() {
        // Waits for the feeds start destination, so the direct navigation below is not overridden
        // by startup navigation.
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.navHost().navController.navigate(R.id.contentHistoryFragment, bundleOf("uiScreenType" to UiScreenType.UISCREEN_WEEKLY_BEST_ALL.number))
        activity.waitForDestination(R.id.contentHistoryFragment)
        val history = activity.currentFragment()!!.requireView()
        waitUntil("weekly best") { texts(history).containsAll(listOf("WEEKLY BEST", "Weekly best: week 46", "Weekly best: week 45")) }
        // The history holds one list; its second child is the week 45 row.
        val week45 = history.all().filterIsInstance<RecyclerView>().single().getChildAt(1)
        val tile = week45.all().first { it.id == R.id.uiview_tile_feed_2 }
        val args = activity.tap(tile, R.id.feedsFragment)
        // Tile 2 of week 45 opens curation 8 at index 1. Given the listed looks 2, 4, 7, index 1
        // is look 4.
        assertEquals(listOf(8, 1), listOf(args["curationId"], args["index"]))
        activity.waitForCard(4) // week 45: 2, 4, 7
    }
}
