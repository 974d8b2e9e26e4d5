/*
 * Shows one web page chosen by the contentType navigation argument. The terms and privacy types
 * load bundled asset HTML, and any other type loads actionUrl. Every type except custom gets an
 * app bar with a title, and the Bus is subscribed to WebViewBusListener at construction.
 */
package io.welsalio.kuko.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.util.DpUtils
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.ui.controls.AppBarView

@SuppressLint("CheckResult")
class WebViewFragment : BaseFragment() {

    private val bus = Bus(this).also {
        it.observe().subscribe(WebViewBusListener(this))
    }

    private val webViewFragmentArgs by navArgs<WebViewFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as MainActivity).hideNavigation()

        val root = DpUtils.createLinearLayout(context!!, true)

        val type = webViewFragmentArgs.contentType
        // Custom pages are shown without an app bar
        if (type != WEBVIEW_TYPE_CUSTOM) {
            // The else branch gives the privacy title to privacy and to any other non-custom
            // value.
            when (type) {
                WEBVIEW_TYPE_TERMS -> AppBarView(root, bus, 0, "이용약관")
                else -> AppBarView(root, bus, 0, "개인정보 처리방침")
            }
        }

        root.addView(LayoutInflater.from(context)
            .inflate(R.layout.uiview_webview, root, false))

        root.findViewById<WebView>(R.id.uiview_webview).apply {
                // A plain WebViewClient keeps followed links inside this WebView instead of
                // passing them to another app.
                webViewClient = WebViewClient()

                // For example, type 2 (custom) falls to else and loads actionUrl with no app bar
                // above it.
                val url = when (type) {
                    WEBVIEW_TYPE_TERMS -> "file:///android_asset/terms.html"
                    WEBVIEW_TYPE_PRIVACY -> "file:///android_asset/privacy.html"
                    else -> webViewFragmentArgs.actionUrl
                }

                loadUrl(url)
            }

        return root
    }

    /**
     * These values are compared against the contentType navigation argument.
     */
    companion object {
        const val WEBVIEW_TYPE_TERMS = 0
        const val WEBVIEW_TYPE_PRIVACY = 1
        const val WEBVIEW_TYPE_CUSTOM = 2
    }
}
