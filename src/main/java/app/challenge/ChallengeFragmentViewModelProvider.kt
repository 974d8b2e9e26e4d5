package app.challenge

class ChallengeFragmentViewModelProvider(
    private val fragment: ChallengeFragment
) : Function0<Any> {

    /**
     * Creates a new view model from the fragment's factory on every call.
     */
    override fun invoke(): Any = fragment.viewModelFactory().create()
}
