/*
 * A RecyclerView adapter that listens to its own bus from construction and passes every Event to
 * ContentHistoryEventConsumer. history is a plain var, and render() redraws the whole list. Each
 * row is a vertical LinearLayout with a title view above a tile row.
 */
package app.ui.controls

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.content.tiles.ContentTitleViewHolder
import app.feed.TileFeed
import app.feed.CurationLayout
import app.util.DpUtils
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Event
import unnamed.TitleLayoutType

/**
 * One row per history curation: its title over its tiles, whose taps post TileFeedIntent.TileClicked.
 */
class ContentHistoryPresenter(private val bus: Bus) :
    RecyclerView.Adapter<ContentHistoryPresenter.ViewHolder>(), Component {

    var history: List<CurationLayout> = listOf()

    init {
        bus.observe().ofType(Event::class.java).subscribe(ContentHistoryEventConsumer(this))
    }

    fun render() = notifyDataSetChanged()

    override fun getItemCount(): Int = history.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DpUtils.createLinearLayout(parent.context, true), bus)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = history[position]
        // The layout's own title wins. The curation's title is used only when that is null.
        holder.title.bind(TitleLayoutType.UI_TITLE_LAYOUT_NORMAL, item.title ?: item.curation.title)
        val tileFeeds = item.curation.elements.filterIsInstance<TileFeed>()
        // Only TileFeed elements are bound and other element types are dropped. A curation with
        // none of them skips bindTiles.
        if (tileFeeds.isNotEmpty()) {
            holder.tiles.bindTiles(tileFeeds, -1L, item.curation.id, true)
        }
    }

    class ViewHolder(layout: LinearLayout, bus: Bus) : RecyclerView.ViewHolder(layout) {
        val title = ContentTitleViewHolder(layout, bus)
        val tiles = app.content.tiles.TileRowView(layout, bus)

        init {
            layout.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            layout.addView(title.itemView)
            layout.addView(tiles.rowLayout)
        }
    }
}
