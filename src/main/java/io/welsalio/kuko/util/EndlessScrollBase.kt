package io.welsalio.kuko.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls loadNextPage once the last visible item is within visibleThreshold of the end. After a
 * call it waits until the list has grown, so a page is asked for once and an empty page ends it.
 */
abstract class EndlessScrollBase<T>(
    private val layoutManager: RecyclerView.LayoutManager,
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {
    /**
     * Item count at the last request. Starting at 0 means an empty list never triggers a load.
     */
    private var requestedAt = 0

    abstract fun loadNextPage()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = layoutManager.itemCount
        // Until the list has grown past the last request, nothing more is asked for. An empty page
        // therefore ends paging.
        if (count <= requestedAt) return
        val lastVisible = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).max()
            else -> return
        }
        // For example, with count 20, threshold 4 and last visible 16: 16 + 4 >= 20, so the next
        // page loads.
        if (lastVisible + visibleThreshold >= count) {
            requestedAt = count
            loadNextPage()
        }
    }
}
