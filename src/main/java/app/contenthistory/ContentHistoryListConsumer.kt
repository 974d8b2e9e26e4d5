/*
 * Wraps each emitted item as a list inside a ContentHistoryListEvent and posts it on the
 * fragment's bus.
 */
package app.contenthistory

import app.ui.controls.ContentHistoryEvents
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryListConsumer<T>(
    private val fragment: ContentHistoryFragment
) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: T) {
        // If the item is not a List, the cast throws ClassCastException. The element type is not
        // checked.
        fragment.bus.post(ContentHistoryEvents.ContentHistoryListEvent(item as List<Nothing>))
    }
}
