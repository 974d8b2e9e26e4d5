package app.contenthistory

import app.feed.FeedRepository
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryStateProvider(
    private val fragment: ContentHistoryFragment
) : () -> FeedRepository {
    override fun invoke(): FeedRepository {
        // The state is read fresh on each call and never cached here.
        return fragment.appComponent.repository
    }
}
