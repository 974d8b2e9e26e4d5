/*
 * Reads the feed type number from the host fragment's arguments and maps it to a ProfileFeedType,
 * throwing if there are no arguments.
 */
package app.profile.feed

import unnamed.ProfileFeedType

internal class ProfileFeedTypeProvider(
    private val host: ProfileHostFragment

) : () -> ProfileFeedType {

    override fun invoke(): ProfileFeedType {
        return ProfileFeedType.forNumber(host.arguments?.getInt("profileFeedType")!!)
    }
}
