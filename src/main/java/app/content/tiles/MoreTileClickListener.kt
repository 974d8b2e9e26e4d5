/*
 * When clicked, posts a TileClicked intent with the holder's current feed type and id. It does
 * nothing while the feed type is unset.
 */
package app.content.tiles

import android.view.View
import io.welsalio.kuko.arch.Bus

class MoreTileClickListener(private val viewHolder: MoreTileViewHolder, private val bus: Bus) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (viewHolder.profileFeedType != null) {
            // The position argument is always 10.
            bus.post(TileFeedIntent.TileClicked(viewHolder.profileFeedType!!, viewHolder.userOrTagId, 10))
        }
    }
}
