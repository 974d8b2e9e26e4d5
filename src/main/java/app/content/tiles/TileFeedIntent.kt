package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class TileFeedIntent : UiIntent {
    data class TileClicked(val profileFeedType: ProfileFeedType, val id: Int, val index: Int) :
        TileFeedIntent()
}
