/*
 * Inflates one challenge tile, wires its root to TileFeedClickListener, and exposes the tile's
 * child views for binding. Binding code sets hashTagName or feedId. The listener reads them at
 * click time, so they must be set before the tile can be tapped.
 */
package app.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ChallengeTileFeedView(
  group: ViewGroup,
  bus: Bus
) : UiView {
  val root: View = LayoutInflater.from(group.context)
      .inflate(R.layout.uiview_challenge_tile_feed, group, false)
      .apply { setOnClickListener(TileFeedClickListener(this@ChallengeTileFeedView, bus)) }

  val image: ImageView = root.findViewById(R.id.uiview_challenge_tile_feed_image)
  val descriptionText: TextView =
      root.findViewById(R.id.uiview_challenge_tile_feed_text_description)
  val viewsText: TextView = root.findViewById(R.id.uiview_challenge_tile_feed_text_views)
  val ratingText: TextView = root.findViewById(R.id.uiview_challenge_tile_feed_text_rating)
  val maskView: View = root.findViewById(R.id.uiview_challenge_tile_feed_view_mask)
  val maskText: TextView = root.findViewById(R.id.uiview_challenge_tile_feed_text_mask)

  /**
   * A non-null value makes the listener treat the tile as an upload tile, and it then ignores
   * feedId.
   */
  var hashTagName: String? = null
  var feedId: Int = -1
}
