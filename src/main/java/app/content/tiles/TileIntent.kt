package app.content.tiles

import app.arch.UiIntent

sealed class TileIntent : UiIntent {
    /**
     * Carries the user id taken from TileUserView.rank, not a rank position.
     */
    data class TileClicked(val userId: Int) : TileIntent()
}
