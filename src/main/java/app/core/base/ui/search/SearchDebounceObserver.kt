package app.core.base.ui.search

import app.db.dao.Tag
import app.db.dao.User
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * Searches tags and users by the query; an empty query finds nothing, so the saved ones show again.
 * A failed search gives no result, so the chain lives on.
 */
class SearchDebounceObserver(private val fragment: SearchFragment) : Function<String, Observable<Triple<String, List<Tag>, List<User>>>> {
    override fun apply(query: String): Observable<Triple<String, List<Tag>, List<User>>> {
        // An empty query skips the repository but still emits, so both pages receive empty
        // results.
        if (query.isEmpty()) {
            return Observable.just(Triple(query, emptyList(), emptyList()))
        }
        // Both searches must succeed. If either fails, zip fails and the error is swallowed into
        // an empty Observable that emits nothing.
        return Single.zip(
            fragment.repository.searchTags(query),
            fragment.repository.searchUsers(query),
            BiFunction<List<Tag>, List<User>, Triple<String, List<Tag>, List<User>>> { tags, users -> Triple(query, tags, users) })
            .toObservable()
            .onErrorResumeNext(Observable.empty())
    }
}
