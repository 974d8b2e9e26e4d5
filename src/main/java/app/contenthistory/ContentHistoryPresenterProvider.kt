/*
 * Each invoke creates a new ContentHistoryPresenter wired to the fragment's bus, so callers get a
 * separate instance per call.
 */
package app.contenthistory

import app.ui.controls.ContentHistoryPresenter
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryPresenterProvider(
    private val fragment: ContentHistoryFragment
) : () -> ContentHistoryPresenter {
    override fun invoke(): ContentHistoryPresenter {
        return ContentHistoryPresenter(
            fragment.bus
        )
    }
}
