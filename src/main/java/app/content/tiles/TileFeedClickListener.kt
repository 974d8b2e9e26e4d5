package app.content.tiles

import android.view.View
import app.content.feed.FeedIntent
import io.welsalio.kuko.arch.Bus

class TileFeedClickListener(private val viewHolder: TileFeedViewHolder, private val bus: Bus) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A set profileFeedType marks a profile tile and takes precedence over the generic content
        // click below.
        if (viewHolder.profileFeedType != null) {
            // userOrTagId is force-unwrapped here, so a holder given a profileFeedType must also
            // have its userOrTagId set before a click.
            bus.post(TileFeedIntent.TileClicked(viewHolder.profileFeedType!!, viewHolder.userOrTagId!!, viewHolder.index))
            return
        }
        bus.post(FeedIntent.ContentClicked(viewHolder.index, viewHolder.curationId, viewHolder.seed))
    }
}
