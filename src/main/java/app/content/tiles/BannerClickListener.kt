/*
 * Posts a BannerClicked intent with the view's link URL as read at each click; a null link posts
 * nothing.
 */
package app.content.tiles

import android.view.View
import io.welsalio.kuko.arch.Bus

class BannerClickListener(
    private val view: BannerUiView,
    private val bus: Bus
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        view.linkUrl?.let { url ->
            bus.post(BannerIntent.BannerClicked(url))
        }
    }
}
