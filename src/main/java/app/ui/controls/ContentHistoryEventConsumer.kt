/*
 * Passes each history-list event's items to the presenter and then re-renders it, ignoring every
 * other event.
 */
package app.ui.controls

import io.reactivex.functions.Consumer
import io.welsalio.kuko.arch.Event

class ContentHistoryEventConsumer<T>(private val presenter: ContentHistoryPresenter): Consumer<T> {
	override fun accept(value: T) {
		val event=value as Event
		if (event is ContentHistoryEvents.ContentHistoryListEvent) {
			presenter.history = event.items
			presenter.render()
		}
	}
}
