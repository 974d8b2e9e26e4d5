/*
 * Acts as an adapter that also owns its RecyclerView, which it inflates and sets up as a
 * horizontal two-row grid. bind stores at most ten tiles with a seed and curation id, then
 * refreshes the whole grid. onBindViewHolder copies the position, seed and curation id into each
 * Rows2TileViewHolder and loads the tile image with Glide. Every holder receives the same bus.
 */
package app.content.tiles

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.welsalio.kuko.arch.Component
import app.feed.TileFeed
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * Grid view of tile feeds.
 */
class ContentFeedsRows2UiView(container: ViewGroup, private val bus: Bus) :
    RecyclerView.Adapter<ContentFeedsRows2UiView.ViewHolder>(), Component {

    class ViewHolder(
        val uiView: Rows2TileViewHolder
    ) : RecyclerView.ViewHolder(uiView.itemView)

    override fun getItemCount(): Int = tileFeeds.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.uiView
        val tileFeed = tileFeeds[position]
        view.index = position
        view.seed = seed
        view.curationId = curationId
        view.itemView
            .let { Glide.with(it) }
            .load(tileFeed.imageUrl)
            .placeholder(R.color.whiteZero)
            .into(view.thumbnailView)
    }

    /**
     * Provides data for adapter to show tiles.
     */
    fun bind(tileFeeds: List<TileFeed>, seed: Long, curationId: Int) {
        // Only the first ten tiles are kept: a list of 14 gives getItemCount 10, and shorter lists
        // are kept whole.
        this@ContentFeedsRows2UiView.tileFeeds = tileFeeds.take(10)
        this@ContentFeedsRows2UiView.seed = seed
        this@ContentFeedsRows2UiView.curationId = curationId

        // The list is replaced as a whole with no per-item diff, so the grid is refreshed in full.
        notifyDataSetChanged()
    }

    private var tileFeeds = emptyList<TileFeed>()
    /**
     * Until bind runs there are no items, and the seed and curation id stay at -1.
     */
    private var seed = -1L
    private var curationId = -1

    /**
     * Declared after the state fields, so they are initialized before this adapter is attached to
     * the view.
     */
    val rootView = (LayoutInflater.from(container.context).inflate(
        R.layout.uiview_content_feeds_rows_2,
        container,
        false
    ) as RecyclerView).apply {
        setHasFixedSize(true)
        adapter = this@ContentFeedsRows2UiView
        // Two spans in horizontal orientation fill each column top to bottom: positions 0 and 1
        // share the first column, and 2 and 3 share the next.
        layoutManager = GridLayoutManager(this.context, 2, RecyclerView.HORIZONTAL, false)
        addItemDecoration(ItemSpacingDecoration())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        Rows2TileViewHolder(parent, bus)
    )
}
