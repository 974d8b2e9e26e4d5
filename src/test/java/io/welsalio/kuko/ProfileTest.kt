/*
 * Checks two profiles. The own profile is covered by its header, counts, three paged tabs with
 * paging, and the settings button. Another user's profile has two tabs and a menu to share and to
 * report. A further test covers the next page of a tab failing offline. button searches the view
 * tree depth first for an ImageView whose drawable came from a given resource. tab waits for the
 * child ProfileHostFragment of a feed type to have a view. profile waits until the pager adapter
 * and searchKey are set. Feeds added to BackendServer.data are added under its lock, before the
 * app loads.
 */
package io.welsalio.kuko

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.profile.feed.ProfileHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Feed
import io.welsalio.kuko.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ProfileFeedType
import java.util.Calendar
import unnamed.ItemType

/** The own profile and another user's. */
class ProfileTest : AppTest() {

    /** The app bar button showing [icon]. */
    private fun View.button(icon: Int): View? = when {
        // Robolectric records the resource id a drawable was created from, which lets an icon-only
        // button be found without an id.
        this is ImageView && drawable != null && shadowOf(drawable).createdFromResId == icon -> this
        // The sequence is lazy, so the search stops at the first match in child order.
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).button(icon) }.firstOrNull()
        else -> null
    }

    private fun ProfileFragment.tab(type: ProfileFeedType): ProfileHostFragment {
        var tab: ProfileHostFragment? = null
        waitUntil("tab $type") {
            // Looked up again on each poll, since the tab fragments can be attached after the
            // pager is set.
            tab = childFragmentManager.fragments.filterIsInstance<ProfileHostFragment>().find { it.profileFeedType == type }
            tab?.view != null
        }
        return tab!!
    }

    /**
     * The ids of the loaded tiles, in the order the adapter holds them.
     */
    private fun ProfileHostFragment.ids() = feedsAdapter.tileFeeds.map { it.id }

    private fun MainActivity.profile(): ProfileFragment {
        waitForDestination(R.id.profileFragment)
        val profile = currentFragment() as ProfileFragment
        waitUntil("profile loaded") { profile.profilePagerAdapter != null && profile.searchKey != null }
        return profile
    }

    @Test fun ownProfileShowsHeaderCountsAndPagedTabsAndOpensSettings() {
        synchronized(BackendServer) {
            (201..204).forEach { BackendServer.data.feeds.add(Feed(it, 1, imageUrl = BackendServer.base + "images/feed$it.png", createdAt = 1800000000.0 + it)) }
        }
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profileFragment
        val profile = activity.profile()
        var root = profile.requireView()
        waitUntil("header") { texts(root).contains("alice") }
        val shown = texts(root)
        // The expected age is the current calendar year minus 1996, whatever the birthday's month
        // and day.
        assertTrue(shown.contains("여자 · ${Calendar.getInstance().get(Calendar.YEAR) - 1996}세"))
        assertTrue(shown.contains("Minimal looks, every day."))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.uiview_profile_header_button_edit).visibility)
        // 6 posts: the four added here and looks 6 and 1.
        assertTrue(shown.containsAll(listOf("게시물 6", "평가내역 3", "저장함 2")))

        // posted: a page of 5, then the last one on scrolling
        val posted = profile.tab(ProfileFeedType.POSTED)
        val grid = posted.requireView().findViewById<RecyclerView>(R.id.fragment_profile_host_recycler_view)
        waitUntil("first page") { posted.ids().isNotEmpty() }
        // Position 6 lies beyond the first page of five, so scrolling there makes the tab load the
        // second page.
        grid.scrollToPosition(6) // the heading, then the tiles
        waitUntil("second page") { posted.ids().size == 6 }
        assertEquals(listOf(204, 203, 202, 201, 6, 1), posted.ids())
        assertEquals(-1.0, posted.feedsAdapter.lastScore)
        waitUntil("sixth tile") { grid.scrollToPosition(6); grid.findViewHolderForAdapterPosition(6) != null } // again: the first scroll may have come before the tile
        // Position 6 is the sixth tile, look 1.
        grid.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        activity.waitForDestination(R.id.feedsFragment)
        activity.waitForCard(1) // the posted tab's sixth look, on the second page
        activity.onBackPressedDispatcher.onBackPressed()
        root = activity.profile().requireView()
        // Compared as sets, so the order in the rated tab is not checked.
        assertEquals(setOf(2, 3, 7), profile.tab(ProfileFeedType.RATED).let { t -> waitUntil { t.ids().size == 3 }; t.ids().toSet() })
        // Item 2 is the third page, the saved tab.
        root.findViewById<ViewPager>(R.id.fragment_profile_view_pager).currentItem = 2
        assertEquals(setOf(3, 8), profile.tab(ProfileFeedType.SAVED).let { t -> waitUntil { t.ids().size == 2 }; t.ids().toSet() })

        root.button(R.drawable.ic_setting)!!.performClick()
        activity.waitForDestination(R.id.settingsFragment)
    }

    @Test fun anotherUsersProfileHasTwoTabsAndCanBeSharedAndReported() {
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.navHost().navController.navigate(R.id.profileFragment, bundleOf("userId" to 2))
        val profile = activity.profile()
        val root = profile.requireView()
        waitUntil("header") { texts(root).contains("bob") }
        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("남자", "Street style from the city.", "게시물 3", "평가내역 2")))
        // Another user's profile has two tabs where the own profile has three.
        assertEquals(2, profile.profilePagerAdapter!!.count)
        assertEquals(View.GONE, root.findViewById<View>(R.id.uiview_profile_header_button_edit).visibility)

        // Opens the overflow menu, checks that it offers share then report, and clicks the item at
        // the given position.
        fun menu(item: Int) {
            root.button(R.drawable.ic_etc)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(listOf("공유하기", "신고하기"), (0..1).map { dialog.listView.adapter.getItem(it) })
            dialog.listView.performItemClick(null, item, item.toLong())
        }
        menu(0)
        // Share starts a chooser that wraps the real share intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the user share URL formatted with bob's name.
        assertEquals(app.getString(R.string.url_share_user, "bob"), share.getStringExtra(Intent.EXTRA_TEXT))

        menu(1)
        waitUntil("reported") { ShadowToast.getTextOfLatestToast() == "사용자를 신고하였습니다" }
        // The report stored has alice as reporter, userId 1, the user item type and bob's id 2.
        assertTrue(synchronized(BackendServer) { BackendServer.data.reports.any { it.userId == 1 && it.type == ItemType.USER.number && it.id == 2 } })
        // Reporting again while offline must show the network error.
        offline { showsNetworkError { menu(1) } }
    }

    @Test fun offlineTheNextPageOfATabShowsANetworkError() {
        synchronized(BackendServer) { // 13 looks of bob's: three pages
            (201..210).forEach { BackendServer.data.feeds.add(Feed(it, 2, imageUrl = BackendServer.base + "images/feed$it.png", createdAt = 1800000000.0 + it)) }
        }
        signInWithGoogle()
        val activity = launchFeeds()
        activity.navHost().navController.navigate(R.id.profileFragment, bundleOf("userId" to 2))
        val posted = activity.profile().tab(ProfileFeedType.POSTED)
        waitUntil("first page") { posted.ids().isNotEmpty() }
        repeat(25) { idle(); Thread.sleep(20) } // a second page may follow at once
        val shown = posted.ids()
        val grid = posted.requireView().findViewById<RecyclerView>(R.id.fragment_profile_host_recycler_view)
        // With the heading at position 0, position shown.size is the last tile shown, so the
        // scroll asks for the next page while offline.
        offline { showsNetworkError { grid.scrollToPosition(shown.size) } }
        // The failed page leaves the loaded tiles unchanged.
        assertEquals(shown, posted.ids())
    }
}
