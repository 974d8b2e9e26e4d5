/*
 * Shows one tag's feeds of one ProfileFeedType in a three-column grid and pages through them with
 * the repository's profile feeds call. Its arguments Bundle, set by newInstance, carries tagId and
 * the feed type number. loadPage passes the previous page's lastScore, appends the tiles it gets
 * back and stores the new lastScore, which the scroll listener reads to decide whether to ask
 * again. Tile clicks arrive on this fragment's own Bus and go to the parent TagFragment with the
 * feed type and tile index.
 */
package io.welsalio.kuko.ui.tag

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.TileFeed
import app.ui.controls.TileFeedIntent
import app.ui.controls.TileFeedView
import app.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.util.EndlessScrollBase
import unnamed.ProfileFeedType

/**
 * One tab of the tag screen: the tag's feeds in a grid; a tile opens the feeds screen at its index.
 */
@SuppressLint("CheckResult")
class TagFeedsFragment : BaseFragment() {
    /**
     * Subscribes when the fragment object is built, before any view exists. profileFeedType is
     * read only when a click arrives, and parentFragment must be a TagFragment or the cast throws.
     */
    private val bus = Bus(this).also {
        it.observe().ofType(TileFeedIntent.TileClicked::class.java).subscribe { intent ->
            (parentFragment as TagFragment).onTileClicked(profileFeedType, intent.index)
        }
    }

    /**
     * A getter, so the Bundle is read on each use; a number outside 0 to 3 gives null from
     * forNumber.
     */
    private val profileFeedType: ProfileFeedType
        get() = ProfileFeedType.forNumber(requireArguments().getInt("profileFeedType"))

    private val tileFeedsAdapter = TileFeedsAdapter()

    /**
     * Keeps the first page from loading twice when the view is recreated while this fragment
     * object, and the adapter's tiles, survive.
     */
    private var loadingInitiated = false

    /** The lastScore of the last page; -1.0 once no more pages follow. */
    private var lastScore: Double? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val manager = GridLayoutManager(requireContext(), 3)
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = manager
            adapter = tileFeedsAdapter
            // Pages on with the last page's lastScore, as the profile tab does.
            addOnScrollListener(object : EndlessScrollBase<Double>(manager, 4) {
                override fun loadNextPage() {
                    // Does nothing while lastScore is still null (first page not back yet) or once
                    // it is -1.0. For example, a page that returned lastScore 12.5 leads to
                    // loadPage(12.5).
                    lastScore?.let { if (it != -1.0) loadPage(it) }
                }
            })
        }
        if (!loadingInitiated) {
            loadingInitiated = true
            loadPage(null)
        }
        return recyclerView
    }

    /**
     * On failure only a toast is shown; neither lastScore nor the list changes. Inside the success
     * lambda, lastScore is the page's returned value, not this parameter.
     */
    private fun loadPage(lastScore: Double?) {
        disposables.add(appComponent.repository.getProfileFeeds(profileFeedType, requireArguments().getInt("tagId"), lastScore)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (tileFeeds, lastScore) ->
                this.lastScore = lastScore
                // Builds a new list of the old tiles plus the new ones, then redraws the whole
                // grid. A page with no tiles leaves the grid as it was.
                tileFeedsAdapter.tileFeeds += tileFeeds
                tileFeedsAdapter.notifyDataSetChanged()
            }, { context.toast("네트워크 에러") }))
    }

    /**
     * Inner, so it can hand the fragment's bus to each TileFeedView it creates.
     */
    inner class TileFeedsAdapter : RecyclerView.Adapter<TileFeedsAdapter.ViewHolder>() {
        var tileFeeds = listOf<TileFeed>()

        override fun getItemCount(): Int = tileFeeds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(TileFeedView(parent, bus, false, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tileView.bind(tileFeeds[position], position, -1L, null, -1, false, true)
        }

        inner class ViewHolder(val tileView: TileFeedView) : RecyclerView.ViewHolder(tileView.view)
    }

    companion object {
        /**
         * This is how the fragment must be built: profileFeedType and loadPage use
         * requireArguments, which throws if no arguments were set.
         */
        fun newInstance(tagId: Int, profileFeedType: ProfileFeedType): TagFeedsFragment = TagFeedsFragment().apply {
            arguments = Bundle().apply {
                putInt("tagId", tagId)
                putInt("profileFeedType", profileFeedType.number)
            }
        }
    }
}
