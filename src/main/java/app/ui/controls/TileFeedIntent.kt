/*
 * Defines the one intent a tile posts when clicked, carrying its position, curation and seed.
 */
package app.ui.controls

import io.welsalio.kuko.arch.UiIntent

sealed class TileFeedIntent : UiIntent {
    data class TileClicked(val index: Int, val curationId: Int, val seed: Long) : TileFeedIntent()
}
