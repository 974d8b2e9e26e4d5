package app.core.base.ui.search

import app.db.dao.Tag
import app.db.dao.User
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * Hands the query and its results to the tag page and the user page.
 */
class SearchQueryObserver(private val fragment: SearchFragment) : Consumer<Triple<String, List<Tag>, List<User>>> {
    /**
     * A null listener is skipped, so that page misses these results until the next query.
     */
    override fun accept(results: Triple<String, List<Tag>, List<User>>) {
        fragment.searchResultsTagListener?.onSearchResults(results.first, results.second)
        fragment.searchResultsUserListener?.onSearchResults(results.first, results.third)
    }
}
