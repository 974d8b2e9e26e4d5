/*
 * Fetches the FeedRepository from the fragment's app component on every invocation instead of
 * holding it.
 */
package app.notification.ui

import app.feed.FeedRepository
import io.welsalio.kuko.ui.notification.NotificationFragment

class NotificationRepositoryProvider(
    private val fragment: NotificationFragment
) : () -> FeedRepository {

    /**
     * Returns the app's repository.
     */
    override fun invoke(): FeedRepository = fragment.appComponent.repository
}
