/*
 * Inflates the search bar into the container and connects it to the bus. Back posts a
 * navigation-icon event, clear gets a ClearInputClickListener built with this bar, and every edit
 * posts QueryChanged with the full current text. editText is a public field, so other code can
 * reach it directly.
 */
package app.client.core.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.controls.ToolbarIntent
import app.util.showKeyboard
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.ClearInputClickListener

/**
 * The app bar of the search screen: back, the search field, which posts its text on every edit,
 * and clear.
 */
class SearchBar(
    container: ViewGroup,
    bus: Bus,
    showKeyboard: Boolean
) : UiView {
    /**
     * Inflated without attaching; init adds it to the container after the fields below are set.
     */
    private val root: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_search_bar, container, false)

    @JvmField
    val editText: EditText = root.findViewById(R.id.uiview_search_bar_edit)

    init {
        container.addView(root)
        root.findViewById<View>(R.id.uiview_search_bar_back).setOnClickListener {
            bus.post(ToolbarIntent.NavigationIconClickedEvent(R.id.uiview_search_bar_back))
        }
        root.findViewById<View>(R.id.uiview_search_bar_clear).setOnClickListener(ClearInputClickListener(2, this))
        // Runs after every change, including text set from code, so an emptied field posts an
        // empty query.
        editText.doAfterTextChanged { bus.post(SearchEvents.QueryChanged(it.toString())) }
        // Focus and the keyboard are requested only when the caller asks for them.
        if (showKeyboard) {
            editText.showKeyboard()
        }
    }
}
