/*
 * Inflates the challenge header layout into a view tree that is not attached to the parent, and
 * exposes its child views as fields for other code to fill in. The parent is passed only for
 * layout parameters, so whoever uses root must add it to a container. Every field is looked up
 * once at construction, so the layout must contain each referenced id.
 */
package app.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ChallengeHeaderView(
  group: ViewGroup,
  bus: Bus
) : UiView {
  val root: View = LayoutInflater.from(group.context).inflate(R.layout.uiview_challenge_header,
      group, false)
  /**
   * Captured once from the inflated layout, so it does not follow later changes to root's id.
   */
  val rootId: Int = root.id

  val mainImage: ImageView = root.findViewById(R.id.uiview_challenge_header_image_main)

  val participantsLayout: ConstraintLayout =
      root.findViewById(R.id.uiview_challenge_header_layout_participants)

  val profileImage1: ImageView = root.findViewById(R.id.uiview_challenge_header_image_profile_1)
  val profileImage2: ImageView = root.findViewById(R.id.uiview_challenge_header_image_profile_2)
  val profileImage3: ImageView = root.findViewById(R.id.uiview_challenge_header_image_profile_3)

  val participantCountText: TextView =
      root.findViewById(R.id.uiview_challenge_header_text_participant_count)

  val titleText: TextView = root.findViewById(R.id.uiview_challenge_header_text_title)
  val remainingText: TextView = root.findViewById(R.id.uiview_challenge_header_text_remaining)
}
