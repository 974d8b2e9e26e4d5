package app.feed

import app.auth.api.FeedsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A page of feeds as tiles, with the lastScore of the next page.
 */
class TileFeedsMapper(
        private val repository: FeedRepository
) : Function<FeedsResponse, Single<Pair<List<TileFeed>, Double>>> {
    /**
     * Nothing asynchronous happens here. The mapping runs at once, and Single.just wraps the
     * result.
     */
    override fun apply(response: FeedsResponse): Single<Pair<List<TileFeed>, Double>> =
            Single.just(Pair(response.feeds.map { repository.toTileFeed(it) }, response.lastScore))
}
