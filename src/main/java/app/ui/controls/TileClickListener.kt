/*
 * Posts a TileClicked intent on the bus for each click, reading the tile's current index, curation
 * id and seed at that moment.
 */
package app.ui.controls

import android.view.View
import io.welsalio.kuko.arch.Bus

class TileClickListener(
    private val tileFeed: TileFeedView,
    private val bus: Bus
) : View.OnClickListener {
    override fun onClick(view: View?) {
        bus.post(TileFeedIntent.TileClicked(tileFeed.index, tileFeed.curationId, tileFeed.seed))
    }
}
