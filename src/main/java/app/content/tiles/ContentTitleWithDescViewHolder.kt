/*
 * Inflates a title-and-description row without attaching it to the container. It exposes the title
 * and description text views for callers to fill.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ContentTitleWithDescViewHolder(container: ViewGroup, bus: Bus) : UiView {

    val itemView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_content_title_with_desc, container, false)

    val titleView = itemView.findViewById<TextView>(R.id.uiview_content_title_with_desc_text_title)
    val descriptionView = itemView.findViewById<TextView>(R.id.uiview_content_title_with_desc_text_description)
}
