/*
 * Everything happens in the constructor. The header view is inflated and added to the app bar, and
 * a bus subscription then keeps its three views up to date.
 */
package io.welsalio.kuko.ui.tag

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * The tag header inside the app bar: image, name and post count, filled on TagChanged.
 */
@SuppressLint("CheckResult")
class TagAppBarPresenter(appBarLayout: AppBarLayout, bus: Bus) {
    /**
     * Inflated against the app bar for its layout params but not attached; init adds it.
     */
    private val view = LayoutInflater.from(appBarLayout.context)
        .inflate(R.layout.uiview_tag_app_bar, appBarLayout, false)
    private val image: ImageView = view.findViewById(R.id.uiview_tag_app_bar_image)
    private val nameText: TextView = view.findViewById(R.id.uiview_tag_app_bar_text_name)
    private val countText: TextView = view.findViewById(R.id.uiview_tag_app_bar_text_count)

    init {
        appBarLayout.addView(view)
        // Each TagChanged overwrites the image, name and count, so the header shows the latest
        // tag. The name gets a leading # and the count sits inside a fixed label.
        bus.observe().ofType(TagEvent.TagChanged::class.java).subscribe { event ->
            Glide.with(image).load(event.tag.imageUrl).into(image)
            nameText.text = "#${event.tag.name}"
            countText.text = "게시물 ${event.tag.count}개"
        }
    }
}
