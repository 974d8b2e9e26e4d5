package app.ui.controls

import app.client.base.arch.Event
import d.c.c.c_2

class ToggleEventConsumer<T>(private val controller: ContentHistoryPresenter): c_2<T> {
	override fun accept(value: T) {
		val event=value as Event
		// Any other event is ignored; a history list replaces the presenter's list and redraws.
		if (event is ToggleEvents.ContentHistoryListEvent) {
			controller.history = event.items
			controller.view.render()
		}
	}
}
