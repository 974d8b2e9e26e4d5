/*
 * Applies NotificationsUpdated events to the adapter by swapping in the new list and redrawing
 * every row. Any other Event is ignored, and a non-Event fails the cast.
 */
package app.notification.ui

import io.welsalio.kuko.arch.Event
import io.reactivex.functions.Consumer

class NotificationsUpdateConsumer(
    private val adapter: NotificationAdapter
) : Consumer<Any> {

    override fun accept(o: Any) {
        val event = o as Event
        when (event) {
            is NotificationEvent.NotificationsUpdated -> {
                adapter.notifications = event.notifications
                adapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }
}
