package app.ui.controls

import io.welsalio.kuko.arch.UiIntent

/**
 * UserItemView also posts NavigationIconClickedEvent, carrying a user id instead of a drawable.
 */
sealed class ToolbarIntent : UiIntent {
    /**
     * iconId is the drawable of the tapped app bar button, e.g. R.drawable.ic_back_black.
     */
    data class NavigationIconClickedEvent(val iconId: Int) : ToolbarIntent()
}
