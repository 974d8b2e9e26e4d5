package app.profile.feed

internal class ProfileViewModelProvider constructor(
    private val host: ProfileHostFragment
) : () -> Any {

    /**
     * Returned as Any; callers must cast it themselves.
     */
    override fun invoke() = host.viewModels().profileViewModel
}
