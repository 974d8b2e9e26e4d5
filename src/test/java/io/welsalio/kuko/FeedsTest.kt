/*
 * Launches the app onto the feeds screen and checks its cards against the BackendServer's seeded
 * feeds 1 to 12 and its recorded ratings, saves and reports. feedList waits until the adapter
 * holds a first page, ids reads the adapter's feed ids in order, and card scrolls to a position
 * and waits for its bound FeedUiView. chooseMenuItem checks the label of the latest AlertDialog's
 * first entry and then taps it.
 */
package io.welsalio.kuko

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.feeds.FeedUiView
import app.feeds.FeedsAdapterComponent
import app.signin.SignInDialogFragment
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Data
import io.welsalio.kuko.server.Feed
import io.welsalio.kuko.ui.feeds.FeedsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.ProfileFeedType
import unnamed.ItemType

/** The feed cards, their paging and arguments; rate, save, report and delete. */
class FeedsTest : AppTest() {

    /**
     * Reads or edits the server's data inside the lock on the BackendServer object and returns the
     * block's value.
     */
    private fun <T> server(read: Data.() -> T): T = synchronized(BackendServer) { BackendServer.data.read() }

    /** The feeds screen shown now, once its first page is in. */
    private fun MainActivity.feedList(): RecyclerView {
        val list = currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        waitUntil("first page") { list.ids().isNotEmpty() }
        return list
    }

    /**
     * Reads the adapter's data rather than laid-out views, so cards off screen are counted too.
     */
    private fun RecyclerView.ids() = (adapter as FeedsAdapterComponent).feeds.map { it.id }

    private fun RecyclerView.card(index: Int): FeedUiView {
        scrollToPosition(index)
        // getUiView is null until the card at that position has been bound.
        waitUntil("card $index") { FeedsAdapterComponent.getUiView(adapter as FeedsAdapterComponent, index) != null }
        return FeedsAdapterComponent.getUiView(adapter as FeedsAdapterComponent, index)!!
    }

    private fun openFeeds(): RecyclerView = launch().run { waitForDestination(R.id.feedsFragment); feedList() }

    private fun chooseMenuItem(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The label is checked before the click, so the test stops if the first menu item is a
        // different action.
        assertEquals(text, dialog.listView.adapter.getItem(0))
        dialog.listView.performItemClick(null, 0, 0)
    }

    @Test fun mainFeedPagesFollowLastScoreAndStopAtTheEndMarker() {
        val list = openFeeds()
        // the first page of 5 ends within the 5-card threshold, so the second follows at once
        waitUntil("two pages") { list.ids().size == 10 }
        // Newest first, two pages of 5: feeds 12 down to 3.
        assertEquals((12 downTo 3).toList(), list.ids())
        assertEquals("dana", list.card(0).vTextUserName.text.toString())
        list.scrollToPosition(5)
        // Scrolling to 5 brings the last page, feeds 2 and 1.
        waitUntil("last page") { list.ids().size == 12 }
        assertEquals((12 downTo 1).toList(), list.ids())
        // A lastScore of -1.0 marks that the last page has been loaded.
        assertEquals(-1.0, (list.adapter as FeedsAdapterComponent).lastScore)
        // an older feed after the end marker: paging has ended, so no page brings it
        server { feeds.add(Feed(id = 99, userId = 1, imageUrl = BackendServer.base + "images/feed1.png", createdAt = -5.0)) }
        list.scrollToPosition(11)
        // With no state to wait for, the loop gives the app about 500 ms of idle turns, 25 times
        // 20 ms, in which no page may arrive.
        repeat(25) { idle(); Thread.sleep(20) }
        assertEquals(12, list.ids().size)
    }

    @Test fun feedArgumentsPickSingleCurationAndProfileOrTagFeeds() {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        fun open(args: FeedsFragmentArgs): List<Int> {
            val before = activity.currentFragment()
            activity.navHost().navController.navigate(R.id.feedsFragment, args.toBundle())
            // Waits for a new fragment instance with a view, so ids are not read from the previous
            // feeds screen.
            waitUntil("new feeds screen") { activity.currentFragment() !== before && activity.currentFragment()?.view != null }
            return activity.feedList().ids()
        }
        assertEquals(listOf(5), open(FeedsFragmentArgs(feedId = 5)))
        // Curation 2 lists its feeds in the curation's own order, not by id.
        assertEquals(listOf(5, 3, 1, 9, 12), open(FeedsFragmentArgs(curationId = 2)))
        assertEquals(listOf(11, 7, 2), open(FeedsFragmentArgs(type = ProfileFeedType.POSTED.number, userId = 2)))
        // popular feeds of tag 5 (#denimweek), by number of ratings
        assertEquals(listOf(5, 6, 8, 11), open(FeedsFragmentArgs(type = ProfileFeedType.POPULAR_TAGGED.number, userId = 5)))
    }

    @Test fun ratingAFeedShowsTheNewRatingThenTheFeedCanBeSavedAndUnsaved() {
        signInWithGoogle()
        val card = openFeeds().card(0)
        assertEquals(View.VISIBLE, card.starRating.rootView.visibility)
        // Star 4 from user 1 is stored for feed 12, whose female counts then hold that 4 beside an
        // earlier 5, so the card shows (4 + 5) / 2 = 4.5.
        card.starRating.star4.performClick()
        waitUntil("rating stored") { server { ratings.any { it.userId == 1 && it.feedId == 12 && it.rate == 4 } } }
        assertEquals(listOf(0, 0, 0, 1, 1), server { feeds.first { it.id == 12 }.countFs })
        waitUntil("card shows the new rating") { card.vTextRating.text.toString() == "4.5" }
        // After 500 ms of main-looper time, the rating text is visible and the stars are hidden.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, card.vTextRating.visibility)
        assertEquals(View.INVISIBLE, card.starRating.rootView.visibility)

        // The bookmark toggles: the first tap saves feed 12 for user 1 and the second removes it,
        // with the icon's resource following each change.
        card.vBgBookmark.performClick()
        waitUntil("saved") { server { saves.any { it.userId == 1 && it.feedId == 12 } } }
        waitUntil("saved icon") { shadowOf(card.vIconBookmark.drawable).createdFromResId == R.drawable.ic_saved }
        card.vBgBookmark.performClick()
        waitUntil("unsaved") { server { saves.none { it.userId == 1 && it.feedId == 12 } } }
        waitUntil("unsaved icon") { shadowOf(card.vIconBookmark.drawable).createdFromResId == R.drawable.ic_save }
    }

    @Test fun cardMenuReportsAnotherUsersFeedAndDeletesOwnFeed() {
        signInWithGoogle()
        val list = openFeeds()
        list.card(0).moreBg.performClick()
        chooseMenuItem("신고")
        waitUntil("reported") { server { reports.any { it.userId == 1 && it.type == ItemType.FEED.number && it.id == 12 } } }
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.feed_reported) }

        // Feed 6 is on the second page, so scrolling loads it; its position is looked up rather
        // than assumed.
        list.scrollToPosition(4)
        waitUntil("second page") { 6 in list.ids() }
        list.card(list.ids().indexOf(6)).moreBg.performClick()
        chooseMenuItem("삭제")
        // Deleting user 1's own feed 6 removes its card and the server's feed.
        waitUntil("card removed") { 6 !in list.ids() }
        assertTrue(server { feeds.none { it.id == 6 } })
    }

    @Test fun offlineTheCardActionsAndPagesShowANetworkError() {
        signInWithGoogle()
        val activity = launchFeeds()
        val list = activity.feedList()
        // Inside offline, each action must show the network error: report, rate, save, the third
        // page, delete, and opening another user's posted feeds.
        offline {
            showsNetworkError { list.card(0).moreBg.performClick(); chooseMenuItem("신고") }
            showsNetworkError { list.card(1).starRating.star4.performClick() }
            showsNetworkError { list.card(2).vBgBookmark.performClick() }
            showsNetworkError { list.scrollToPosition(9) } // the third page
            showsNetworkError { list.card(6).moreBg.performClick(); chooseMenuItem("삭제") }
            showsNetworkError { activity.navHost().navController.navigate(R.id.feedsFragment, FeedsFragmentArgs(type = ProfileFeedType.POSTED.number, userId = 2).toBundle()) }
        }
        // Nothing done offline changed the loaded list, which still holds the first two pages, 12
        // down to 3.
        assertEquals((12 downTo 3).toList(), list.ids())
    }

    @Test fun aGuestWhoRatesGetsTheSignInDialog() {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        // Without signing in, a star tap shows the sign-in dialog as the child fragment tagged
        // signIn and stores no rating for feed 12.
        activity.feedList().card(0).starRating.star5.performClick()
        idle()
        val dialog = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("signIn")
        assertTrue(dialog is SignInDialogFragment && dialog.dialog!!.isShowing)
        assertTrue(server { ratings.none { it.feedId == 12 } })
    }
}
