/*
 * Applies one bus event to the adapter's two lists: savedUsers follows the user table and users is
 * what is on screen. Search events replace users. Saved-user events update savedUsers and copy it
 * into users only while saved users are shown. Any other event returns before
 * notifyDataSetChanged.
 */
package app.search.user

import io.reactivex.functions.Consumer

/**
 * Keeps the adapter's saved users and shown users in step with the search and saved-user events.
 */
class SavedUsersCheckConsumer(private val adapter: SearchResultsUserAdapterComponent) : Consumer<Any> {
    override fun accept(event: Any) {
        // Read before either list changes, so the check sees the state from before this event.
        val isSavedUsersShown = adapter.isSavedUsersShown
        when (event) {
            is SearchResultsUserAdapterEvent.SearchCanceled -> adapter.users = adapter.savedUsers
            is SearchResultsUserAdapterEvent.SearchSuccess -> adapter.users = event.users
            is SearchResultsUserAdapterEvent.GetSavedUsersSuccess -> {
                adapter.savedUsers = event.users
                if (isSavedUsersShown) adapter.users = adapter.savedUsers
            }
            is SearchResultsUserAdapterEvent.DeleteSavedUserSuccess -> {
                adapter.savedUsers = adapter.savedUsers.filter { user -> user.id != event.userId }
                if (isSavedUsersShown) adapter.users = adapter.savedUsers
            }
            else -> return
        }
        adapter.notifyDataSetChanged()
    }
}
