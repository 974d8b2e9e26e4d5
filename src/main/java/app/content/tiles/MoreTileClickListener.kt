package app.content.tiles

import android.view.View
import io.welsalio.kuko.arch.Bus

class MoreTileClickListener(private val viewHolder: MoreTileViewHolder, private val bus: Bus) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click on an unbound holder, with no feed type yet, posts nothing.
        if (viewHolder.profileFeedType != null) {
            // The holder's index is passed as the tile id, and the position argument is always 10.
            bus.post(TileFeedIntent.TileClicked(viewHolder.profileFeedType!!, viewHolder.index, 10))
        }
    }
}
