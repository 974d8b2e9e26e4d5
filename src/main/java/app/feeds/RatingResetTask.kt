package app.feeds

import io.welsalio.kuko.R

/**
 * After a rating, swaps the star input for the rating result and clears the stars.
 */
class RatingResetTask(private val view: FeedUiView) : Runnable {
    override fun run() {
        view.setInteractionVisible(true)
        // Zero stars clears the input for the next rating.
        view.starRating.showRating(0)
    }
}
