/*
 * Builds the single navigation action from content history to the feeds screen, with the same six
 * arguments and -1 defaults as the contents screen's feeds action. The factory wraps the values in
 * a private data class that supplies the action id and the Bundle.
 */
package app.contenthistory

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class ContentHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * For example, actionToFeedsFragment(index = 2, curationId = 7, seed = 5L) leaves type, userId
     * and feedId at -1.
     */
    fun actionToFeedsFragment(
        type: Int = -1,
        userId: Int = -1,
        index: Int = -1,
        curationId: Int = -1,
        feedId: Int = -1,
        seed: Long = -1L
    ): NavDirections = ActionContentHistoryFragmentToFeedsFragment(type, userId, index,
        curationId, feedId, seed)
  }

  private data class ActionContentHistoryFragmentToFeedsFragment(
    val type: Int = -1,
    val userId: Int = -1,
    val index: Int = -1,
    val curationId: Int = -1,
    val feedId: Int = -1,
    val seed: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentHistoryFragment_to_feedsFragment

    /**
     * All six keys are always written, with seed stored as a Long.
     */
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
}
