/*
 * Handles each further page fetched by EndlessScrollListener. It updates the adapter's paging
 * score, then posts any non-empty page to the bus so it is appended to the list.
 */
package app.profile.feed

import app.feed.TileFeed
import io.reactivex.functions.Consumer

internal class NextPageConsumer(
    private val owner: EndlessScrollListener
) : Consumer<Pair<List<TileFeed>, Double>> {

    override fun accept(pair: Pair<List<TileFeed>, Double>) {
        val (tileFeeds, lastScore) = pair
        // Stored even for an empty page, so the next scroll resumes from this score.
        owner.host.feedsAdapter.lastScore = lastScore
        if (tileFeeds.isNotEmpty()) {
            owner.host.bus.post(
                ProfileFeedsAdapterEvent.GetMoreTileFeedsSuccess(tileFeeds)
            )
        }
    }
}
