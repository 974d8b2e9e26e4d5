package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class TileIntent : UiIntent {
    /**
     * Carries the user id taken from TileUserView.userId.
     */
    data class TileClicked(val userId: Int) : TileIntent()
}
