/*
 * Bus events that change a list of MainFeed cards. Per-card rating and bookmark events carry a
 * position and a feed; FeedRemoved carries only the feed id.
 */
package app.feeds

import io.welsalio.kuko.arch.Event
import io.welsalio.kuko.infra.repository.MainFeed

sealed class FeedsEvent : Event {
    data class FeedsLoaded(val feeds: List<MainFeed>) : FeedsEvent()
    data class FeedsAppended(val feeds: List<MainFeed>) : FeedsEvent()
    data class RatingChanged(val position: Int, val feed: MainFeed, val rating: Int) : FeedsEvent()
    data class BookmarkChanged(val position: Int, val feedId: Int, val saved: Boolean) : FeedsEvent()
    data class FeedRemoved(val feedId: Int) : FeedsEvent()
}
