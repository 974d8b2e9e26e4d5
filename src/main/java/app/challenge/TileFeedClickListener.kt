/*
 * On a tile tap, posts TileUploadClicked when the tile has a hashtag name, otherwise
 * TileFeedClicked with its feed id, which may still be -1.
 */
package app.challenge

import android.view.View
import io.welsalio.kuko.arch.Bus

class TileFeedClickListener(
  private val tileView: ChallengeTileFeedView,
  private val bus: Bus
) : View.OnClickListener {
  override fun onClick(v: View) {
    val hashTagName = tileView.hashTagName
    if (hashTagName != null) {
      bus.post(ChallengeTileFeedIntent.TileUploadClicked(hashTagName))
    } else {
      bus.post(ChallengeTileFeedIntent.TileFeedClicked(tileView.feedId))
    }
  }
}
