/*
 * Builds the feed adapter for a host fragment from its bus, feed type and user name, so the
 * adapter listens on the same bus the host posts to.
 */
package app.profile.feed

internal class ProfileFeedsAdapterFactory(
    private val host: ProfileHostFragment
) : () -> ProfileFeedsAdapterComponent {

    override fun invoke(): ProfileFeedsAdapterComponent {
        return ProfileFeedsAdapterComponent(
            bus = host.bus,
            profileFeedType = host.profileFeedType,
            userName = host.userName
        )
    }
}
