package io.welsalio.kuko

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import io.welsalio.kuko.ui.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 9 and 10: the tag screen and the web view. */
class TagWebViewTest : AppTest() {

    private fun MainActivity.open(destination: Int, args: Bundle): View {
        val before = currentFragment()
        navHost().navController.navigate(destination, args)
        waitUntil("new screen") { currentDestination() == destination && currentFragment() !== before && currentFragment()?.view != null }
        return currentFragment()!!.requireView()
    }

    @Test fun tagScreenShowsItsHeaderAndPopularLooksAndATileOpensTheFeeds() {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        val view = activity.open(R.id.tagFragment, bundleOf("tagId" to 5))
        waitUntil("tag header and looks") {
            texts(view).containsAll(listOf("#denimweek", "게시물 4개", "인기 게시물", "Denim on denim #denimweek #ootd", "Blue jeans again #denimweek"))
        }
        val grid = view.all().filterIsInstance<RecyclerView>().single()
        grid.getChildAt(1).performClick()
        activity.waitForDestination(R.id.feedsFragment)
        val args = activity.currentFragment()!!.requireArguments()
        // popular looks of tag 5, from the second one
        assertEquals(listOf(3, 5, 1), listOf(args.getInt("type"), args.getInt("userId"), args.getInt("index")))
    }

    @Test fun webViewLoadsTermsAndPrivacyFromAssetsAndACustomUrl() {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        fun load(type: Int, url: String): List<Any?> {
            val view = activity.open(R.id.webViewFragment, bundleOf("contentType" to type, "actionUrl" to url))
            return listOf(shadowOf(view.findViewById<WebView>(R.id.uiview_webview)).lastLoadedUrl, texts(view))
        }
        assertEquals(listOf("file:///android_asset/terms.html", listOf("이용약관")), load(WebViewFragment.WEBVIEW_TYPE_TERMS, " "))
        assertEquals(listOf("file:///android_asset/privacy.html", listOf("개인정보 처리방침")), load(WebViewFragment.WEBVIEW_TYPE_PRIVACY, " "))
        val page = "http://127.0.0.1:18080/pages/guide.html"
        assertEquals(listOf(page, listOf<String>()), load(WebViewFragment.WEBVIEW_TYPE_CUSTOM, page))
        // the asset pages exist
        assertTrue(listOf("terms.html", "privacy.html").all { app.assets.open(it).use { s -> s.readBytes().isNotEmpty() } })
    }
}
