/*
 * Builds a new NotificationAdapter on the fragment's bus each time it is invoked.
 */
package app.notification.ui

import io.welsalio.kuko.ui.notification.NotificationFragment

class NotificationAdapterFactory(
    private val fragment: NotificationFragment
) : () -> NotificationAdapter {

    override fun invoke(): NotificationAdapter =
        NotificationAdapter(fragment.bus)
}
