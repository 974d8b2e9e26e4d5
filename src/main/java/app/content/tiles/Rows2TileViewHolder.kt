package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.content.feed.FeedIntent
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * An image-only tile of the two-row grid; a tap posts FeedIntent.ContentClicked like the row tiles.
 */
class Rows2TileViewHolder(container: ViewGroup, bus: Bus) {
    /**
     * The view is not attached to container here; the caller adds itemView.
     */
    val itemView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_tile_rows_2, container, false)

    val thumbnailView: ImageView = itemView.findViewById(R.id.uiview_tile_rows_2_image)

    /**
     * All three stay -1 until bound, so a tap before binding posts -1 for each.
     */
    var index = -1
    var seed = -1L
    var curationId = -1

    init {
        itemView.setOnClickListener { bus.post(FeedIntent.ContentClicked(index, curationId, seed)) }
    }
}
