/*
 * Inflates one feed tile and holds its views along with the state a click needs: index, seed and
 * curationId, or a profile feed type with a user-or-tag id. The click listener reads these fields
 * only at click time, so callers must set them when binding. When profileFeedType is set, a click
 * is posted as a TileClicked intent; otherwise it is posted as a content click using index,
 * curationId and seed.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.ProfileFeedType

class TileFeedViewHolder(container: ViewGroup, bus: Bus) : UiView {
    val itemView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_tile_feed, container, false)

    val thumbnailView = itemView.findViewById<ImageView>(R.id.uiview_tile_feed_image)
    val rankView = itemView.findViewById<TextView>(R.id.uiview_tile_feed_text_rank)
    val descriptionView = itemView.findViewById<TextView>(R.id.uiview_tile_feed_text_description)
    val viewsView = itemView.findViewById<TextView>(R.id.uiview_tile_feed_text_views)
    val iconView = itemView.findViewById<ImageView>(R.id.uiview_tile_feed_icon_view)
    val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.uiview_tile_feed_layout)

    /**
     * A value of -1 marks a tile that has not been bound yet. If the tile is clicked before
     * binding, these defaults are posted unchanged.
     */
    var index = -1
    var seed = -1L
    var curationId = -1
    var profileFeedType: ProfileFeedType? = null
    var userOrTagId: Int? = null

    init {
        itemView.setOnClickListener(TileFeedClickListener(this, bus))

        // userOrTagId is still null while constructing, so the rank stays visible here
        rankView.visibility = View.VISIBLE
        if (userOrTagId != null) {
            rankView.visibility = View.INVISIBLE
            descriptionView.visibility = View.INVISIBLE
            viewsView.visibility = View.INVISIBLE
            iconView.visibility = View.INVISIBLE
        }
    }
}
