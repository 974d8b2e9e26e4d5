/*
 * Routes search-screen intents. A results click opens that user through the SearchFragment. A
 * navigation icon click deletes the saved user whose id is the icon id, observes the result on the
 * main thread and hands it to DeleteSavedUserAction, which posts the success event.
 */
package app.search.user

import app.ui.controls.ToolbarIntent.NavigationIconClickedEvent
import io.welsalio.kuko.arch.UiIntent
import app.ui.controls.SearchResultsIntent
import app.util.subscribeOnIo
import io.welsalio.kuko.ui.search.SearchFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SearchEventConsumer<T>(val searchFragmentHolder: SearchFragmentHolder) : Consumer<T> {

    override fun accept(t: T) {
        // The cast throws for anything that is not a UiIntent, and intents of other types fall
        // through the when unhandled.
        val event = t as UiIntent
        when (event) {
            is SearchResultsIntent -> {
                ((searchFragmentHolder.fragment as SearchFragment)).onUserItemClicked(event.user)
            }
            is NavigationIconClickedEvent -> {
                val disposable = searchFragmentHolder.feedRepository
                        .database
                        .userDao()
                        .deleteUser(event.iconId)
                        .subscribeOnIo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteSavedUserAction(this, event))
                // Keeping the disposable in the holder's set lets the pending delete be disposed
                // along with the holder's other subscriptions.
                searchFragmentHolder.disposables.add(disposable)
            }
        }
    }
}
