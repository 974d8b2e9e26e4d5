/*
 * Shows tags in a RecyclerView built in code. onCreateView registers itself as the parent
 * SearchFragment's tag listener and stores every tag-table emission in the adapter's savedTags.
 * isSavedTagsShown, which onSearchResults sets, decides whether a table emission also replaces the
 * list on screen.
 */
package app.search.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.Tag
import app.util.subscribeOnIo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * The tags page of the search screen: the saved tags while the query is empty, else the tags found.
 */
class SearchTagFragmentHolder : BaseFragment(), SearchFragment.SearchResultsTagListener {
    /**
     * The cast has no check, so this fragment must be a child of SearchFragment and already
     * attached.
     */
    val fragment: SearchFragment get() = requireParentFragment() as SearchFragment
    private val adapter = SearchResultsTagAdapterComponent(this)
    /**
     * Starts true, so the first table emission is shown before any search.
     */
    private var isSavedTagsShown = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        fragment.searchResultsTagListener = this

        disposables.add(
            appComponent.repository.database.tagDao().getAllTags()
                .subscribeOnIo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tags ->
                    adapter.savedTags = tags
                    if (isSavedTagsShown) adapter.show(tags)
                }
        )
        return recyclerView
    }

    override fun onSearchResults(query: String, tags: List<Tag>) {
        // An empty query, such as a cleared field, goes back to savedTags and ignores the tags
        // passed in.
        isSavedTagsShown = query.isEmpty()
        adapter.show(if (isSavedTagsShown) adapter.savedTags else tags)
    }
}
