package app.notification.ui

import app.feed.FeedNotification
import io.welsalio.kuko.ui.notification.NotificationFragment
import io.reactivex.functions.Consumer

class NotificationListConsumer(
    private val fragment: NotificationFragment
) : Consumer<Any> {

    override fun accept(o: Any) {
        // An unchecked cast: element types are not verified at this point.
        // Forwards the list through the bus so the adapter updates via
        // NotificationsUpdateConsumer.
        fragment.bus.post(NotificationEvent.NotificationsUpdated(notifications = o as List<FeedNotification>))
    }
}
