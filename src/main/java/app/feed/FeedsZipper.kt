package app.feed

import app.auth.api.FeedsResponse
import app.db.dao.FeedRate
import io.reactivex.functions.BiFunction
import io.welsalio.kuko.infra.repository.MainFeed

/**
 * Builds the cards of a page in server order, marking those rated and saved on this device.
 */
class FeedsZipper(
        private val repository: FeedRepository,
        private val response: FeedsResponse
) : BiFunction<HashMap<Int, FeedRate>, HashSet<Int>, List<MainFeed>> {
    /**
     * Only membership is used. A feed counts as rated if any FeedRate entry exists under its id.
     */
    override fun apply(rateMap: HashMap<Int, FeedRate>, savedFeedSet: HashSet<Int>): List<MainFeed> =
            response.feeds.map { repository.toFeedItem(it, rateMap.containsKey(it.id), savedFeedSet.contains(it.id)) }
}
