/*
 * Returns the repository held by the fragment's appComponent each time it is invoked.
 */
package app.challenge

import app.feed.FeedRepository
import io.welsalio.kuko.ui.challenge.ChallengeFragment

class ChallengeRepositoryProvider(
    private val fragment: ChallengeFragment
) : Function0<FeedRepository> {

    /**
     * The app's repository.
     */
    override fun invoke(): FeedRepository = fragment.appComponent.repository
}
