/*
 * Carries the profile screen's two navigation arguments, userId and feedId, to and from a Bundle
 * under keys of the same names.
 */
package io.welsalio.kuko.ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * userId is read from "userId" (-1 = the signed-in user), feedId from "feedId" (a feed to forward
 * to once, -1 = none).
 */
data class ProfileFragmentArgs(
  val userId: Int = -1,
  val feedId: Int = -1
) : NavArgs {
  /**
   * Both keys are always written, so fromBundle on this Bundle never needs its fallbacks.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("userId", this.userId)
    result.putInt("feedId", this.feedId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // Each missing key falls back to -1, the constructor default, so an empty Bundle gives
      // ProfileFragmentArgs(-1, -1).
      bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
      val __userId : Int
      if (bundle.containsKey("userId")) {
        __userId = bundle.getInt("userId")
      } else {
        __userId = -1
      }
      val __feedId : Int
      if (bundle.containsKey("feedId")) {
        __feedId = bundle.getInt("feedId")
      } else {
        __feedId = -1
      }
      return ProfileFragmentArgs(__userId, __feedId)
    }
  }
}
