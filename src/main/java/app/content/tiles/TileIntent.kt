package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class TileIntent : UiIntent {
    /**
     * Carries the user id taken from TileUserView.rank, not a rank position.
     */
    data class TileClicked(val userId: Int) : TileIntent()
}
