/*
 * Defines the closed set of bus events for user search results: a canceled search, found users,
 * loaded saved users and a deleted saved user's id.
 */
package app.search.user

import io.welsalio.kuko.arch.Event
import app.db.dao.User

sealed class SearchResultsUserAdapterEvent: Event {

    object SearchCanceled: SearchResultsUserAdapterEvent()

    data class SearchSuccess(val users: List<User>): SearchResultsUserAdapterEvent()

    data class GetSavedUsersSuccess(val users: List<User>): SearchResultsUserAdapterEvent()

    data class DeleteSavedUserSuccess(val userId: Int): SearchResultsUserAdapterEvent()

}
