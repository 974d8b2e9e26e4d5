/*
 * Opens the tag screen and the web view directly through the nav controller and checks what they
 * show. For the tag this means the header and its paged grid of looks, a tile that opens the feeds
 * at that look, and a network error when offline. For the web view it means the page loaded for
 * each content type. open waits for a new fragment instance with a view, so it also works when the
 * destination is already current.
 */
package io.welsalio.kuko

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Feed
import io.welsalio.kuko.ui.tag.TagFeedsFragment
import io.welsalio.kuko.ui.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.ProfileFeedType

/** The tag screen and the web view. */
class TagWebViewTest : AppTest() {

    private fun MainActivity.open(destination: Int, args: Bundle): View {
        val before = currentFragment()
        navHost().navController.navigate(destination, args)
        waitUntil("new screen") { currentDestination() == destination && currentFragment() !== before && currentFragment()?.view != null }
        return currentFragment()!!.requireView()
    }

    @Test fun tagScreenShowsItsHeaderAndPagesOfPopularLooksAndATileOpensTheFeedsAtIt() {
        // Feeds 91 to 98 all carry #denimweek, so together with the tag's four earlier looks (5,
        // 6, 8, 11) the count becomes 12. They are added before launch, under BackendServer's
        // lock.
        synchronized(BackendServer) { // 12 looks: three pages of tiles and of cards
            (91..98).forEach { BackendServer.data.feeds.add(Feed(it, 3, imageUrl = BackendServer.base + "images/feed8.png", text = "#denimweek")) }
        }
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        val view = activity.open(R.id.tagFragment, bundleOf("tagId" to 5))
        waitUntil("tag header and looks") {
            texts(view).containsAll(listOf("#denimweek", "게시물 12개", "인기 게시물", "Denim on denim #denimweek #ootd", "Blue jeans again #denimweek"))
        }
        val grid = view.all().filterIsInstance<RecyclerView>().single()
        val tiles = (grid.adapter as TagFeedsFragment.TileFeedsAdapter)
        // Each check scrolls to the last tile loaded so far, until the adapter holds all 12.
        waitUntil("every page") { grid.scrollToPosition(tiles.itemCount - 1); tiles.itemCount == 12 }
        // The four earlier looks come first, then the added ones from 98 down to 91.
        assertEquals(listOf(5, 6, 8, 11) + (98 downTo 91), tiles.tileFeeds.map { it.id })
        waitUntil("last tile") { grid.findViewHolderForAdapterPosition(11) != null }
        // Position 11 is the last tile, which is feed 91.
        grid.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        activity.waitForDestination(R.id.feedsFragment)
        val args = activity.currentFragment()!!.requireArguments()
        // popular looks of tag 5, at the last one: the cards page on to it
        assertEquals(listOf(ProfileFeedType.POPULAR_TAGGED.number, 5, 11), listOf(args.getInt("type"), args.getInt("userId"), args.getInt("index")))
        activity.waitForCard(91)
    }

    @Test fun offlineTheTagScreenShowsANetworkError() {
        val activity = launchFeeds()
        // one for the tag and one for its tab of looks
        offline { showsNetworkError(2) { activity.navHost().navController.navigate(R.id.tagFragment, bundleOf("tagId" to 5)) } }
    }

    @Test fun webViewLoadsTermsAndPrivacyFromAssetsAndACustomUrl() {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        fun load(type: Int, url: String): List<Any?> {
            val view = activity.open(R.id.webViewFragment, bundleOf("contentType" to type, "actionUrl" to url))
            return listOf(shadowOf(view.findViewById<WebView>(R.id.uiview_webview)).lastLoadedUrl, texts(view))
        }
        // For the terms and privacy types the page is a fixed asset, whatever actionUrl holds;
        // each result pairs the loaded URL with the texts on screen.
        assertEquals(listOf("file:///android_asset/terms.html", listOf("이용약관")), load(WebViewFragment.WEBVIEW_TYPE_TERMS, " "))
        assertEquals(listOf("file:///android_asset/privacy.html", listOf("개인정보 처리방침")), load(WebViewFragment.WEBVIEW_TYPE_PRIVACY, " "))
        val page = "http://127.0.0.1:18080/pages/guide.html"
        // The custom type loads actionUrl itself, and the screen shows no text of its own.
        assertEquals(listOf(page, listOf<String>()), load(WebViewFragment.WEBVIEW_TYPE_CUSTOM, page))
        // the asset pages exist
        assertTrue(listOf("terms.html", "privacy.html").all { app.assets.open(it).use { s -> s.readBytes().isNotEmpty() } })
    }
}
