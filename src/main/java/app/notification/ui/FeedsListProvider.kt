package app.notification.ui

import io.welsalio.kuko.ui.notification.NotificationFragment

class FeedsListProvider(
    private val fragment: NotificationFragment
) : () -> Any {

    /**
     * Returns the fragment view model's feeds() source, typed as Any.
     */
    override fun invoke(): Any = fragment.viewModel().feeds()
}
