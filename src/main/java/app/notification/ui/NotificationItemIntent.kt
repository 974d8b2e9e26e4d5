/*
 * The two item actions: open a feed by id or a user's profile.
 */
package app.notification.ui

import io.welsalio.kuko.arch.UiIntent

sealed class NotificationItemIntent : UiIntent {

    data class FeedClicked(val feedId: Int) : NotificationItemIntent()

    data class ProfileClicked(val userId: Int) : NotificationItemIntent()
}
