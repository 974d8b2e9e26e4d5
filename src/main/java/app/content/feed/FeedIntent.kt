package app.content.feed

import io.welsalio.kuko.arch.UiIntent

/**
 * Rows2TileViewHolder posts -1 for any field it was never given.
 */
sealed class FeedIntent : UiIntent {
    /**
     * Carries the tapped tile's index with its curation and seed, for the feeds screen.
     */
    data class ContentClicked(val index: Int, val curationId: Int, val seed: Long) : FeedIntent()
}
