/*
 * Builds the NavDirections the profile screen navigates with. Each public factory wraps an action
 * id and its arguments, and NavController reads them back through getActionId and getArguments.
 */
package io.welsalio.kuko.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

/**
 * Navigation actions from the profile screen (its Directions).
 */
class ProfileNavigation private constructor() {
  /**
   * toGate and toFeeds build the same ActionToFeedsFragment and differ only in the action id.
   * Every argument left out stays -1 (seed -1L), and getArguments writes it like any other value.
   */
  companion object {
    /**
     * The sign-in gate: the feeds screen with userId -2 shows the sign-in dialog.
     */
    fun toGate(
        type: Int = -1,
        userId: Int = -1,
        index: Int = -1,
        curationId: Int = -1,
        feedId: Int = -1,
        seed: Long = -1L
    ): NavDirections = ActionToFeedsFragment(R.id.action_global_initialLoginFragment, type, userId, index,
        curationId, feedId, seed)

    /**
     * The feeds screen: a user's feeds of a type from the tile at tileIndex, or one feed.
     */
    fun toFeeds(
        type: Int = -1,
        userId: Int = -1,
        tileIndex: Int = -1,
        curationId: Int = -1,
        feedId: Int = -1,
        seed: Long = -1L
    ): NavDirections = ActionToFeedsFragment(R.id.action_profileFragment_to_feedsFragment, type, userId, tileIndex,
        curationId, feedId, seed)

    /**
     * Settings takes no arguments, so an ActionOnlyNavDirections with its empty argument Bundle is
     * enough.
     */
    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)

    /**
     * The onboarding screen in edit mode.
     */
    fun toProfileEdit(): NavDirections = ActionProfileFragmentToOnBoardingFragment(true)
  }

  /**
   * Shared by toGate and toFeeds, so the action id is a constructor field rather than fixed. As a
   * data class, two directions with equal action and arguments compare equal.
   */
  private data class ActionToFeedsFragment(
    private val action: Int,
    val type: Int = -1,
    val userId: Int = -1,
    val index: Int = -1,
    val curationId: Int = -1,
    val feedId: Int = -1,
    val seed: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = action

    /**
     * Writes all six arguments every time, defaults included, so the receiving screen finds -1
     * rather than a missing key; seed goes in as a Long, the rest as Ints.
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

  /**
   * The Bundle always carries isEnabled; toProfileEdit passes true.
   */
  private data class ActionProfileFragmentToOnBoardingFragment(
    val isEnabled: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_profileFragment_to_onBoardingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isEnabled", this.isEnabled)
      return result
    }
  }
}
