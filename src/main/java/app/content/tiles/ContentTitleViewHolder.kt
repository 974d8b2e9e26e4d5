/*
 * Inflates a section title row whose more button posts a click through the bus. bind then sets the
 * title text, picks its size from the layout type, and decides whether the more button shows.
 */
package app.content.tiles

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.TitleLayoutType

class ContentTitleViewHolder(container: ViewGroup, bus: Bus) : UiView {

    val itemView: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_content_title, container, false)

    val titleView = itemView.findViewById<TextView>(R.id.uiview_content_title_text_title)
    val moreView = itemView.findViewById<TextView>(R.id.uiview_content_title_text_more).apply {
        setOnClickListener(TitleMoreClickListener(bus))
    }

    fun bind(titleLayoutType: TitleLayoutType, title: String) {
        // Only the normal layout gets 16dp text; every other TitleLayoutType gets 18dp.
        val titleTextSize = when (titleLayoutType) {
            TitleLayoutType.UI_TITLE_LAYOUT_NORMAL -> 16f
            else ->  18f
        }

        titleView.apply {
            text = title
            // Because the unit is dip rather than sp, the user's font scale setting does not
            // change this size.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
        }

        // Only LARGE_WITH_BUTTON shows the button. INVISIBLE keeps the hidden button's space
        // reserved in the layout.
        when (titleLayoutType) {
            TitleLayoutType.UI_TITLE_LAYOUT_LARGE_WITH_BUTTON -> moreView.visibility = View.VISIBLE
            else -> moreView.visibility = View.INVISIBLE
        }
    }
}
