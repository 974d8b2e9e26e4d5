/*
 * Bus intents for taps on one feed card, each carrying the id its handler needs.
 */
package app.client.core.ui.feeds

import io.welsalio.kuko.arch.UiIntent

/**
 * Taps on a feed card (GalleryActionClickListener, HashtagSpan).
 */
sealed class FeedEvents : UiIntent {
    data class RatingTapped(val feedId: Int) : FeedEvents()
    data class CommentTapped(val feedId: Int) : FeedEvents()
    /**
     * Also carries the current saved state and the card's adapter position.
     */
    data class SaveToggled(val feedId: Int, val isSaved: Boolean, val adapterPosition: Int) : FeedEvents()
    data class MoreTapped(val feedId: Int, val feedScore: Int, val userId: String) : FeedEvents()
    data class HashtagTapped(val tagId: Int) : FeedEvents()
}
