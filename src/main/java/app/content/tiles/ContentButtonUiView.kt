/*
 * Inflates a labelled content button. bind sets both the text and the id, and a click on the text
 * posts that id to the bus.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.welsalio.kuko.arch.UiView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class ContentButtonUiView(container: ViewGroup, bus: Bus) : UiView {

    val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_content_button, container, false)

    private val label: TextView = rootView.findViewById(R.id.uiview_content_button_text)

    var buttonId = -1

    init {
        // The listener sits on the label, not the root, so only taps on the text post an intent.
        label.setOnClickListener(ContentButtonClickListener(this, bus))
    }

    fun bind(name: String, id: Int) {
        label.text = name
        buttonId = id
    }
}
