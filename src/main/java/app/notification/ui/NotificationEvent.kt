/*
 * A bus event carrying a list of FeedNotification rows to show.
 */
package app.notification.ui

import app.feed.FeedNotification
import io.welsalio.kuko.arch.Event

sealed class NotificationEvent : Event {

    data class NotificationsUpdated(val notifications: List<FeedNotification>) : NotificationEvent()
}
