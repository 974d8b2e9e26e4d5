/*
 * Supplies the FeedRepository from the fragment's appComponent, reading it again on every invoke.
 */
package app.contenthistory

import app.feed.FeedRepository
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryRepositoryProvider(
    private val fragment: ContentHistoryFragment
) : () -> FeedRepository {
    override fun invoke(): FeedRepository {
        return fragment.appComponent.repository
    }
}
