/*
 * Inflates a single banner image whose click listener reads linkUrl at click time, and fills the
 * image and link from a Banner on each bind.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import io.welsalio.kuko.arch.UiView
import app.feed.Banner
import com.bumptech.glide.Glide
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class BannerUiView(container: ViewGroup, bus: Bus) : UiView {

    val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_banner, container, false)

    /**
     * Null until bind, so clicks before then post nothing.
     */
    var linkUrl: String? = null

    init {
        rootView.setOnClickListener(BannerClickListener(this, bus))
    }

    fun bind(banner: Banner) {
        linkUrl = banner.linkUrl
        // The layout's root must be an ImageView, or this cast throws.
        Glide.with(rootView).load(banner.imageUrl).into(rootView as ImageView)
    }
}
