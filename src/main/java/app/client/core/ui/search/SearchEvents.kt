package app.client.core.ui.search

import io.welsalio.kuko.arch.UiIntent

sealed class SearchEvents : UiIntent {
    /**
     * Submit carries no text; the query travels only in QueryChanged.
     */
    object Submit : SearchEvents()

    /**
     * The search field's text after each edit.
     */
    data class QueryChanged(val query: String) : SearchEvents()
}
