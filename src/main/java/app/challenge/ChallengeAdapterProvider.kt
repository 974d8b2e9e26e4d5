package app.challenge

import io.welsalio.kuko.ui.challenge.ChallengeFragment

/**
 * Each call builds a new adapter that shares the fragment's bus.
 */
class ChallengeAdapterProvider(
    private val fragment: ChallengeFragment
) : Function0<ChallengeAdapter> {

    /**
     * The adapter posts to the fragment's bus.
     */
    override fun invoke(): ChallengeAdapter =
        ChallengeAdapter(
            bus = fragment.bus
        )
}
