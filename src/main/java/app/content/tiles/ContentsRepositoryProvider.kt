/*
 * Hands out the FeedRepository held by the fragment's appComponent, exposed as a zero-argument
 * function. The fragment's appComponent is read again on every invoke.
 */
package app.content.tiles

import app.feed.FeedRepository
import io.welsalio.kuko.ui.contents.ContentsFragment

class ContentsRepositoryProvider(
    private val fragment: ContentsFragment
) : () -> FeedRepository {
    override fun invoke(): FeedRepository {
        return fragment.appComponent.repository
    }
}
