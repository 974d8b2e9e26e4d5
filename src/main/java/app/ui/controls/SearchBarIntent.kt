/*
 * A search request posted on the bus, carrying no data.
 */
package app.ui.controls

import io.welsalio.kuko.arch.UiIntent

sealed class SearchBarIntent : UiIntent {
    object SearchRequestedEvent : SearchBarIntent()
}
