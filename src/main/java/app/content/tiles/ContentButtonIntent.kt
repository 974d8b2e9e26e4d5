package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class ContentButtonIntent : UiIntent {
    /**
     * buttonId is the id set by ContentButtonUiView.bind; -1 if never bound.
     */
    data class ButtonClicked(val buttonId: Int) : ContentButtonIntent()
}
