package app.ui.controls

import app.db.dao.User
import io.welsalio.kuko.arch.UiIntent

/**
 * A user row of the search results was tapped.
 */
data class SearchResultsIntent(val user: User) : UiIntent
