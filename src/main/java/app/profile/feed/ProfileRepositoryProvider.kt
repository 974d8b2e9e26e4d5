/*
 * Supplies the feed repository for a host fragment by taking it from the host's app component.
 */
package app.profile.feed

import app.feed.FeedRepository

internal class ProfileRepositoryProvider constructor(
    private val host: ProfileHostFragment
) : () -> FeedRepository {

    /**
     * The app's repository.
     */
    override fun invoke() = host.appComponent.repository
}
