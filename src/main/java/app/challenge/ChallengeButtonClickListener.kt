/*
 * Posts a ButtonClicked intent carrying the view's hashtag name on each tap, unless the challenge
 * view reports it has ended.
 */
package app.challenge

import android.view.View
import io.welsalio.kuko.arch.Bus

class ChallengeButtonClickListener(
  private val challengeView: ChallengeView,
  private val bus: Bus
) : View.OnClickListener {
  override fun onClick(v: View) {
    if (!challengeView.ended) {
      bus.post(ChallengeIntent.ButtonClicked(challengeView.hashTagName))
    }
  }
}
