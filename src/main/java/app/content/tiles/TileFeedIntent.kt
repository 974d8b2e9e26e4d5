/*
 * Intents posted by tile clicks. TileClicked carries the feed type, the user-or-tag id and the
 * position.
 */
package app.content.tiles

import io.welsalio.kuko.arch.UiIntent
import unnamed.ProfileFeedType

sealed class TileFeedIntent : UiIntent {
    data class TileClicked(val profileFeedType: ProfileFeedType, val id: Int, val index: Int) :
        TileFeedIntent()
}
