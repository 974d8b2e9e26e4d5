/*
 * A function object that returns the fragment's appComponent repository each time it is invoked.
 */
package app.core.base.ui.settings

import app.feed.FeedRepository
import io.welsalio.kuko.BaseFragment

class FeedRepositoryInitializer(private val fragment: BaseFragment) : () -> FeedRepository {
    override fun invoke() = fragment.appComponent.repository
}
