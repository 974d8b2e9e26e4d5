package app.contenthistory

import app.ui.controls.ContentHistoryPresenter
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryPresenterProvider(
    private val fragment: ContentHistoryFragment
) : () -> Any {
    override fun invoke(): Any {
        // The presenter is built on the fragment's bus, so its events reach the same subscribers.
        return ContentHistoryPresenter(
            fragment.bus
        )
    }
}
