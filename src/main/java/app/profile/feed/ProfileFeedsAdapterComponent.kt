/*
 * Backs the profile feed grid with a list whose position 0 is always a full-span heading and whose
 * later positions are tiles, so adapter position p shows tileFeeds[p - 1]. The list and paging
 * score are filled from outside. The adapter subscribes to the bus when built,
 * FeedsAdapterConsumer swaps or extends tileFeeds as page events arrive, and the page consumers
 * write lastScore for the next request.
 */
package app.profile.feed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.TileFeed
import app.ui.controls.TileFeedHeading
import app.ui.controls.TileFeedView
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Event
import unnamed.ProfileFeedType

@SuppressLint("CheckResult")
class ProfileFeedsAdapterComponent constructor(
    private val bus: Bus,
    private val profileFeedType: ProfileFeedType,
    private val userName: String
) : RecyclerView.Adapter<ViewHolder>(), Component {

    var tileFeeds: MutableList<TileFeed> = mutableListOf()
    /**
     * Score to resume paging from. It is null until the first page arrives, and -1.0 makes
     * EndlessScrollListener stop requesting.
     */
    var lastScore: Double? = null

    init {
        // Subscribing in the constructor means page events posted to the bus reach this adapter
        // from the moment it is built.
        bus.observe().ofType(Event::class.java).subscribe(FeedsAdapterConsumer(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            TileFeedHeadingViewHolder(
                TileFeedHeading(parent, bus, profileFeedType, userName)
            )
        } else {
            TileFeedViewHolder(TileFeedView(parent, bus, false, false))
        }
    }

    /**
     * One extra item for the heading, so an empty feed still has a count of 1.
     */
    override fun getItemCount() = tileFeeds.size + 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is TileFeedViewHolder) {
            // Shifts past the heading, so position 1 shows tileFeeds[0].
            val index = position - 1
            val tileFeed = tileFeeds[index]
            // Score text is produced only when userName is empty; in all other cases the tile gets
            // no contextual text.
            val scoreText = if (userName.isEmpty()) {
                when (profileFeedType) {
                    ProfileFeedType.POSTED -> {
                        // A posted tile with any ratings (rateCount above 0) shows a fixed label;
                        // otherwise it shows its totalScore, so rateCount 0 and totalScore 12
                        // gives text containing 12.
                        if (tileFeed.rateCount > 0) "평가중" else "총 ${tileFeed.totalScore}점"
                    }
                    // Shows myRate, or 0 when it is null, followed by a fixed suffix.
                    ProfileFeedType.RATED,
                    ProfileFeedType.SAVED -> "${tileFeed.myRate ?: 0}점 평가"
                    else -> null
                }
            } else {
                null
            }
            holder.tileView.bind(
                tile = tileFeed,
                index = index,
                seed = -1L,
                contextualText = scoreText,
                curationId = -1,
                showRank = false,
                showDescription = true
            )
        }
    }

    /**
     * Type 0 marks the heading at position 0 and type 1 every tile; onCreateViewHolder builds the
     * matching holder from these values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    internal class TileFeedHeadingViewHolder(ui: TileFeedHeading) : ViewHolder(ui.view) {
        init {
            // The heading spans every column of the grid.
            (ui.view.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    internal class TileFeedViewHolder(val tileView: TileFeedView) : ViewHolder(tileView.view)
}
