package app.content.tiles

import android.view.LayoutInflater
import android.view.ViewGroup
import io.welsalio.kuko.arch.UiView
import com.google.android.flexbox.FlexboxLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * View for showing tag bubble list.
 */
class TagBubblesUiView(container: ViewGroup, bus: Bus) : UiView {

    /**
     * The bus is exposed so each TagBubbleClickListener can post through its owner.
     */
    val bus: Bus

    /**
     * Inflated without attaching to the container; whoever builds this view is responsible for
     * adding tagLayout.
     */
    val tagLayout = LayoutInflater.from(container.context).inflate(
        R.layout.uiview_content_tag_bubbles,
        container,
        false
    ) as FlexboxLayout

    init {
        this.bus = bus
    }
}
