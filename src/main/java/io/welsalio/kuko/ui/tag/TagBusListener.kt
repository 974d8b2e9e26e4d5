package io.welsalio.kuko.ui.tag

import androidx.navigation.fragment.findNavController
import app.ui.controls.ToolbarIntent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R

/**
 * The back icon of the app bar leaves the tag screen; other bus traffic is ignored.
 */
class TagBusListener(private val fragment: TagFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        // Only the back icon acts; other icons and events are dropped.
        if (event is ToolbarIntent.NavigationIconClickedEvent && event.iconId == R.drawable.ic_back_black) {
            fragment.findNavController().navigateUp()
        }
    }
}
