/*
 * Tile taps: an upload tile reports its hashtag name, and a feed tile reports its feed id.
 */
package app.challenge

import io.welsalio.kuko.arch.UiIntent

sealed class ChallengeTileFeedIntent : UiIntent {
  data class TileUploadClicked(val hashTagName: String) : ChallengeTileFeedIntent()
  data class TileFeedClicked(val feedId: Int) : ChallengeTileFeedIntent()
}
