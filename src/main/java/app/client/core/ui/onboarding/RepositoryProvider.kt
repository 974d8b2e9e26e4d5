/*
 * Gets FeedRepository from the fragment's app component on each call, not once.
 */
package app.client.core.ui.onboarding

import app.feed.FeedRepository
import io.welsalio.kuko.BaseFragment

class RepositoryProvider(private val fragment: BaseFragment) : () -> FeedRepository {
    override fun invoke() = fragment.appComponent.repository
}
