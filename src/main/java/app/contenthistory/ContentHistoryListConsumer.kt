package app.contenthistory

import app.ui.controls.ToggleEvents
import d.c.c.c_2
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryListConsumer<in T>(
    private val fragment: ContentHistoryFragment
) : c_2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: T) {
        // The cast is unchecked, so a wrong element type only fails where the list is read.
        fragment.bus.post(ToggleEvents.ContentHistoryListEvent(item as List<Nothing>))
    }
}
