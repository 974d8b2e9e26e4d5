/*
 * Fills a flexbox with one text bubble per tag. Each bubble shows the tag name prefixed with #
 * and, when clicked, posts that tag's id on the bus through TagBubbleClickListener.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.db.dao.Tag
import io.welsalio.kuko.arch.UiView
import com.google.android.flexbox.FlexboxLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * View for showing tag bubble list.
 */
class TagBubblesUiView(container: ViewGroup, bus: Bus) : UiView {

    /**
     * Public so that each TagBubbleClickListener can post through its owner.
     */
    val bus: Bus

    val tagLayout = LayoutInflater.from(container.context).inflate(
        R.layout.uiview_content_tag_bubbles,
        container,
        false
    ) as FlexboxLayout

    init {
        this.bus = bus
    }

    fun bind(tags: List<Tag>) {
        // Clearing first makes bind replace the bubbles instead of appending, so repeated binds
        // never duplicate tags. An empty list leaves the layout empty.
        tagLayout.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val bubble = LayoutInflater.from(tagLayout.context)
                .inflate(R.layout.uiview_content_tag_bubble, tagLayout, false) as TextView
            bubble.text = "#${tag.name}"
            bubble.setOnClickListener(TagBubbleClickListener(tag, this, index))
            tagLayout.addView(bubble)
        }
    }
}
