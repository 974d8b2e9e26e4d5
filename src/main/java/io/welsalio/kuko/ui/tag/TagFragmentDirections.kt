/*
 * Builds the direction from the tag screen to the feeds screen. toFeed wraps its six arguments in
 * a private NavDirections whose action id is fixed.
 */
package io.welsalio.kuko.ui.tag

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class TagFragmentDirections private constructor() {
  companion object {
    fun toFeed(
        type: Int = -1,
        userId: Int = -1,
        index: Int = -1,
        curationId: Int = -1,
        feedId: Int = -1,
        seed: Long = -1L
    ): NavDirections = ActionTagFragmentToFeedsFragment(type, userId, index, curationId, feedId, seed)
  }

  private data class ActionTagFragmentToFeedsFragment(
    val type: Int = -1,
    val userId: Int = -1,
    val index: Int = -1,
    val curationId: Int = -1,
    val feedId: Int = -1,
    val seed: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tagFragment_to_feedsFragment

    /**
     * Puts every argument in the Bundle, defaults included. A caller that sets only type and index
     * still sends -1 for userId, curationId and feedId, and -1L for seed.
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
