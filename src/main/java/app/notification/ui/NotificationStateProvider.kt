package app.notification.ui

import io.welsalio.kuko.ui.notification.NotificationFragment

class NotificationStateProvider(
    private val fragment: NotificationFragment
) : () -> Any {

    /**
     * Returns the fragment view model's state() value, typed as Any.
     */
    override fun invoke(): Any = fragment.viewModel().state()
}
