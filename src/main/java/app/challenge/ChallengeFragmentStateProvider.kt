package app.challenge

import io.welsalio.kuko.ui.challenge.ChallengeFragment

class ChallengeFragmentStateProvider(
    private val fragment: ChallengeFragment
) : Function0<ChallengeAdapter> {

    /**
     * The state holds only the fragment's bus.
     */
    override fun invoke(): ChallengeAdapter =
        ChallengeAdapter(
            bus = fragment.bus
        )
}
