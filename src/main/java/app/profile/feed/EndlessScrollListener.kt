/*
 * Loads further pages of a profile feed as the user scrolls, resuming from the score the adapter
 * stored after the previous page. Each request's result goes to NextPageConsumer on the main
 * thread, and its subscription is added to the host's disposables.
 */
package app.profile.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import io.welsalio.kuko.util.EndlessScrollBase
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.toast

internal class EndlessScrollListener constructor(
    val host: ProfileHostFragment,
    manager: StaggeredGridLayoutManager,
    layoutManager: RecyclerView.LayoutManager,
    visibleThreshold: Int

) : EndlessScrollBase<Double>(layoutManager, visibleThreshold) {

    override fun loadNextPage() {
        host.let {
            val lastScore = it.feedsAdapter.lastScore
            // A null score means no first page has arrived yet, and -1.0 stops paging, so neither
            // case sends a request.
            if (lastScore == null || lastScore == -1.0) {
                return
            }
            val disposable = it.repository.getProfileFeeds(it.profileFeedType, it.userId, lastScore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NextPageConsumer(this), { _ -> it.context.toast("네트워크 에러") })
            it.disposables.add(disposable)
        }
    }
}
