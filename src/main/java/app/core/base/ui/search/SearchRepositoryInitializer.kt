/*
 * A function object that returns the fragment's appComponent repository each time it is invoked.
 */
package app.core.base.ui.search

import app.feed.FeedRepository
import io.welsalio.kuko.BaseFragment

class SearchRepositoryInitializer(private val fragment: BaseFragment) : () -> FeedRepository {
    override fun invoke() = fragment.appComponent.repository
}
