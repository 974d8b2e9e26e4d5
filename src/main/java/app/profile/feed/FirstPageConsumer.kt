/*
 * Handles the first page of a profile feed. It stores the page's score as the paging cursor for
 * later requests and posts the tiles to the bus only when the page has any.
 */
package app.profile.feed

import app.feed.TileFeed
import io.reactivex.functions.Consumer

internal class FirstPageConsumer(
    private val host: ProfileHostFragment
) : Consumer<Pair<List<TileFeed>, Double>> {

    override fun accept(pair: Pair<List<TileFeed>, Double>) {
        val (tileFeeds, lastScore) = pair
        host.feedsAdapter.lastScore = lastScore
        if (tileFeeds.isNotEmpty()) {
            host.bus.post(
                ProfileFeedsAdapterEvent.GetTileFeedsSuccess(tileFeeds)
            )
        }
    }
}
