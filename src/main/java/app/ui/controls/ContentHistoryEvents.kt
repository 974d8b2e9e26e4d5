/*
 * An event carrying a list of history curations on ContentHistoryPresenter's bus.
 */
package app.ui.controls

import app.feed.CurationLayout
import io.welsalio.kuko.arch.Event

sealed class ContentHistoryEvents : Event {
    data class ContentHistoryListEvent(val items: List<CurationLayout>) : ContentHistoryEvents()
}
