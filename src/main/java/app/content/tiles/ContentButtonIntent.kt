package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class ContentButtonIntent : UiIntent {
    /**
     * param1 is the id set by ContentButtonUiView.bind; -1 if never bound.
     */
    data class ButtonClicked(val param1: Int) : ContentButtonIntent()
}
