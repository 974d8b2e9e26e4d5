/*
 * Adapter that owns a horizontal RecyclerView of feed tiles and can add a trailing more tile. bind
 * stores up to ten tiles along with layout, rank and profile settings, then refreshes everything.
 * getItemCount and getItemViewType add a more tile at position 10 only when moreNeeded is true.
 * onBindViewHolder sizes each tile and rewires its constraints for one of two row layouts, shows
 * or hides a rank badge, fills the text, and loads the image with Glide. The more tile receives
 * the profile feed type and id, and every holder posts through the same bus.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.welsalio.kuko.arch.Component
import app.feed.TileFeed
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.util.DpUtils
import app.util.dp
import unnamed.ProfileFeedType
import unnamed.UiContentLayout

/**
 * View for showing [TileFeed]s in a horizontal row.
 */
class ContentFeedsUiView(container: ViewGroup, private val bus: Bus) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Component {

    class MoreViewHolder(val uiView: MoreTileViewHolder) : RecyclerView.ViewHolder(uiView.itemView)

    class ViewHolder(val uiView: TileFeedViewHolder) : RecyclerView.ViewHolder(uiView.itemView)

    /**
     * Gives 11 items when the more tile is needed, which is ten tiles plus one.
     */
    override fun getItemCount(): Int = if (moreNeeded) tileFeeds.size + 1 else tileFeeds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a feed tile; any other type, which getItemViewType makes 1 only at
        // position 10, is the more tile.
        return if (viewType == 0) {
            ViewHolder(TileFeedViewHolder(parent, bus))
        } else {
            MoreViewHolder(MoreTileViewHolder(parent, bus))
        }
    }

    /**
     * Extra properties required to enable more tile and rank view.
     */
    private lateinit var contentLayoutType: UiContentLayout

    /**
     * A non-null value is passed to every tile, hides the rank badge, and allows the more tile.
     */
    private var profileFeedType: ProfileFeedType? = null

    private var userOrTagId: Int? = null

    /**
     * Stays false when the list has ten or fewer tiles, so position 10 never exists and every item
     * is a plain tile.
     */
    private var moreNeeded = false

    fun bind(
        tileFeeds: List<TileFeed>,
        seed: Long,
        contentLayoutType: UiContentLayout,
        showRank: Boolean,
        curationId: Int,
        profileFeedType: ProfileFeedType?,
        userOrTagId: Int? = null
    ) {
        // Show more tile when profile feed type is available.
        // The more tile is added as one extra item after the first 10 tiles.
        moreNeeded = (profileFeedType != null) && (tileFeeds.size > 10)
        this.showRank = showRank
        // When moreNeeded is true this keeps exactly ten tiles, so the more tile always lands at
        // index 10.
        this.tileFeeds = tileFeeds.take(10)
        this.seed = seed
        this.contentLayoutType = contentLayoutType
        this.curationId = curationId
        this.profileFeedType = profileFeedType
        this.userOrTagId = userOrTagId

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only reached as a real position when moreNeeded adds the eleventh item.
        return if (position == 10) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val view = holder.uiView
            val tileFeed = tileFeeds[position]
            val contentLayoutType = contentLayoutType
            val showRank = showRank
            val profileFeedType = profileFeedType

            view.index = position
            view.seed = seed
            view.curationId = curationId
            view.profileFeedType = profileFeedType
            view.userOrTagId = userOrTagId

            // Both layout branches set the size, constraints and rank size on every bind, so a
            // recycled holder never keeps another layout's values.
            if (contentLayoutType == UiContentLayout.UI_CONTENT_LAYOUT_FEED_1_ROW) {
                view.itemView.layoutParams.apply {
                    width = 126.dp
                    height = 224.dp
                }

                // Copies the root layout's current constraints. It then pins the description 8 dp
                // above the parent bottom and places the view-count text directly on top of it
                // before writing the constraints back.
                ConstraintSet().apply {
                    clone(view.rootLayout)
                    connect(R.id.uiview_tile_feed_text_description, ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 8.dp)
                    connect(R.id.uiview_tile_feed_text_views, ConstraintSet.BOTTOM,
                            R.id.uiview_tile_feed_text_description, ConstraintSet.TOP, 0.dp)
                    applyTo(view.rootLayout)
                }

                view.rankView.apply {
                    layoutParams.apply {
                        width = 21.dp
                        height = 21.dp
                    }
                }
            } else if (contentLayoutType == UiContentLayout.UI_CONTENT_LAYOUT_FEED_1_ROW_LARGE) {
                view.itemView.layoutParams.apply {
                    width = 180.dp
                    height = 320.dp
                }

                // Same rewiring as the smaller layout, with a 12 dp bottom margin and a 3 dp gap
                // above the description.
                ConstraintSet().apply {
                    clone(view.rootLayout)
                    connect(R.id.uiview_tile_feed_text_description, ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 12.dp)
                    connect(R.id.uiview_tile_feed_text_views, ConstraintSet.BOTTOM,
                            R.id.uiview_tile_feed_text_description, ConstraintSet.TOP, 3.dp)
                    applyTo(view.rootLayout)
                }

                view.rankView.apply {
                    layoutParams.apply {
                        width = 34.dp
                        height = 34.dp
                    }
                }
            } else {
                // Any layout type other than the two row layouts throws IllegalStateException, so
                // bind must receive one of them.
                error("Check failed.")
            }

            // The rank shows only for non-profile feeds. For example, position 0 in the large
            // layout shows "1위" on the primary background, and position 2 in the small layout
            // shows "3" on black.
            if (showRank && profileFeedType == null) {
                view.rankView.visibility = View.VISIBLE
                view.rankView.text = if (contentLayoutType == UiContentLayout.UI_CONTENT_LAYOUT_FEED_1_ROW_LARGE) {
                    "${position + 1}위"
                } else {
                    (position + 1).toString()
                }
                view.rankView.background = if (position == 0) {
                    ContextCompat.getDrawable(view.rankView.context, R.drawable.shape_cornered_solid_primary)
                } else {
                    ContextCompat.getDrawable(view.rankView.context, R.drawable.shape_cornered_solid_black)
                }
            } else {
                // INVISIBLE keeps the badge's space in the layout, so the tile content does not
                // shift when the rank is hidden.
                view.rankView.visibility = View.INVISIBLE
            }

            view.descriptionView.text = tileFeed.description
            view.viewsView.text = DpUtils.formatCount(tileFeed.viewCount)
            view.itemView
                .let { Glide.with(it) }
                .load(tileFeed.imageUrl)
                .placeholder(R.color.whiteZero)
                .into(view.thumbnailView)
        } else if (holder is MoreViewHolder) {
            val view = holder.uiView

            // Only bound when moreNeeded is true, so profileFeedType is non-null here. userOrTagId
            // must have been passed to bind, or the !! throws.
            view.profileFeedType = this.profileFeedType!!
            view.userOrTagId = this.userOrTagId!!
        }
    }

    // Feed tiles
    private var tileFeeds = emptyList<TileFeed>()
    private var seed = -1L
    private var curationId = -1
    /**
     * Ranks are shown by default until bind sets this value.
     */
    private var showRank = true

    /**
     * Declared after all the state fields, so they are initialized before this adapter is
     * attached.
     */
    val rootView = (LayoutInflater.from(container.context).inflate(
        R.layout.uiview_content_recycler_view,
        container,
        false
    ) as RecyclerView).apply {
        setHasFixedSize(true)
        adapter = this@ContentFeedsUiView
        layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        // Adds a 4 dp right and bottom gap between tiles in the row.
        addItemDecoration(ContentFeedsRows2SpacingDecoration())
    }
}
