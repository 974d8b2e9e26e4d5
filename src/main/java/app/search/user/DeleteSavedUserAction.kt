/*
 * Runs when a saved-user delete finishes and posts DeleteSavedUserSuccess on the holder's bus with
 * the clicked icon's id. The Int result is ignored.
 */
package app.search.user

import app.ui.controls.ToolbarIntent.NavigationIconClickedEvent
import io.welsalio.kuko.arch.UiIntent
import io.reactivex.functions.Consumer

class DeleteSavedUserAction(val eventConsumer: SearchEventConsumer<*>, val event: UiIntent) : Consumer<Int> {

    override fun accept(t: Int) {
        eventConsumer.searchFragmentHolder.bus.post(SearchResultsUserAdapterEvent.DeleteSavedUserSuccess((event as NavigationIconClickedEvent).iconId))
    }
}
