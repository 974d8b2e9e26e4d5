package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.ProfileFeedType

/**
 * A trailing "more" tile; profileFeedType must be set for its click to post an intent.
 */
class MoreTileViewHolder(container: ViewGroup, bus: Bus) : UiView {
    val itemView: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_tile_more, container, false)
    var userOrTagId = -1
    var profileFeedType: ProfileFeedType? = null

    init {
        // The listener keeps a reference to this holder and reads userOrTagId and feed type when
        // clicked.
        itemView.setOnClickListener(MoreTileClickListener(this, bus))
    }
}
