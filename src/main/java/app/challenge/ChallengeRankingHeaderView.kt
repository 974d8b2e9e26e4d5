/*
 * Inflates the ranking header layout without attaching it to the parent and exposes only its root
 * view and that root's id.
 */
package app.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ChallengeRankingHeaderView(
  group: ViewGroup,
  bus: Bus
) : UiView {
  val root: View = LayoutInflater.from(group.context).inflate(
      R.layout.uiview_challenge_ranking_header, group, false)
  val rootId: Int = root.id
}
