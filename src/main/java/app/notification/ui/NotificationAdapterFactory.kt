package app.notification.ui

import io.welsalio.kuko.ui.notification.NotificationFragment

class NotificationAdapterFactory(
    private val fragment: NotificationFragment
) : () -> Any {

    /**
     * Each call makes a new adapter, and each one subscribes to the bus.
     */
    override fun invoke(): Any =
        NotificationAdapter(fragment.bus)
}
