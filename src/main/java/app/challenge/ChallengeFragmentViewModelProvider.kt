package app.challenge

import app.feed.FeedRepository
import io.welsalio.kuko.ui.challenge.ChallengeFragment

class ChallengeFragmentViewModelProvider(
    private val fragment: ChallengeFragment
) : Function0<FeedRepository> {

    /**
     * Creates a new view model from the fragment's factory on every call.
     */
    override fun invoke(): FeedRepository = fragment.appComponent.repository
}
