/*
 * Builds the challenge screen: it inflates the layout, sets up the list with a vertical
 * LinearLayoutManager and the given adapter, and gives the adapter a back reference to this view.
 * bindChallenge copies the participant count, hashtag name and ended state from a Challenge and
 * updates the button label. ChallengeButtonClickListener reads ended and hashTagName on each tap,
 * so bindChallenge should run before the button is used.
 */
package app.challenge

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.Challenge
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ChallengeView(
  group: ViewGroup,
  bus: Bus,
  challengeAdapter: ChallengeAdapter
) : UiView {
  val root = LayoutInflater.from(group.context)
      .inflate(R.layout.fragment_challenge, group, false) as ConstraintLayout
  val rootId = root.id

  val recyclerView: RecyclerView = root.findViewById(R.id.fragment_challenge_recycler_view)
  val buttonText: TextView = root.findViewById(R.id.fragment_challenge_text_button)

  var participantCount = 0
  var ended: Boolean = false
  var hashTagName: String = ""

  init {
    buttonText.setOnClickListener(ChallengeButtonClickListener(this, bus))
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = challengeAdapter
    challengeAdapter.challengeView = this
  }

  fun bindChallenge(challenge: Challenge) {
    participantCount = challenge.participants.size
    hashTagName = challenge.hashTag.name

    // endTime is compared in epoch seconds
    ended = System.currentTimeMillis() / 1000.0 > challenge.endTime
    // Example: with endTime 1000 and the clock at 1000.5 seconds, the challenge counts as ended;
    // when the two values are equal, it does not.
    if (ended) {
      buttonText.text = "종료된 챌린지입니다"
      buttonText.setTextColor(Color.argb(120, 255, 255, 255))
    } else {
      buttonText.text =
          if (participantCount > 0) "참여하기 (${participantCount}개 참여중)" else "참여하기"
    }
  }
}
