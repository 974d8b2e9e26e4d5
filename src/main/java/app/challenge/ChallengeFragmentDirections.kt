/*
 * Builds NavDirections for the two navigation actions out of the challenge fragment, one to the
 * feeds fragment and one to the tag fragment. Callers use the companion factories. The private
 * data classes hold the arguments and copy them into a fresh Bundle under fixed string keys each
 * time getArguments is called. Any feeds argument left out defaults to -1.
 */
package app.challenge

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class ChallengeFragmentDirections private constructor() {
  private data class ActionChallengeFragmentToFeedsFragment(
    val type: Int = -1,
    val userId: Int = -1,
    val index: Int = -1,
    val curationId: Int = -1,
    val feedId: Int = -1,
    val seed: Long = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_challengeFragment_to_feedsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("type", this.type)
      result.putInt("userId", this.userId)
      result.putInt("index", this.index)
      result.putInt("curationId", this.curationId)
      result.putInt("feedId", this.feedId)
      result.putLong("seed", this.seed)
      return result
    }
  }

  private data class ActionChallengeFragmentToTagFragment(
    val tagId: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_challengeFragment_to_tagFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("tagId", this.tagId)
      return result
    }
  }

  companion object {
    fun actionChallengeFragmentToFeedsFragment(
      type: Int = -1,
      userId: Int = -1,
      index: Int = -1,
      curationId: Int = -1,
      feedId: Int = -1,
      seed: Long = -1
    ): NavDirections = ActionChallengeFragmentToFeedsFragment(type, userId, index, curationId,
        feedId, seed)

    /**
     * Unlike the feeds action, tagId has no default here, so callers must always pass one, even
     * though the data class itself defaults it to -1.
     */
    fun actionChallengeFragmentToTagFragment(tagId: Int): NavDirections =
        ActionChallengeFragmentToTagFragment(tagId)
  }
}
