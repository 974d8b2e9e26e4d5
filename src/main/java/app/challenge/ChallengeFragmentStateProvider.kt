package app.challenge

class ChallengeFragmentStateProvider(
    private val fragment: ChallengeFragment
) : Function0<Any> {

    /**
     * The state holds only the fragment's bus.
     */
    override fun invoke(): Any =
        ChallengeFragmentState(
            bus = fragment.bus
        )
}
