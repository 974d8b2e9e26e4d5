package io.welsalio.kuko.ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * mUserId is read from "userId" (-1 = the signed-in user), mTabIndex from "feedId" (a feed to forward
 * to once, -1 = none).
 */
data class ProfileFragmentArgs(
  val mUserId: Int = -1,
  val mTabIndex: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("userId", this.mUserId)
    result.putInt("feedId", this.mTabIndex)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
      val __mUserId : Int
      if (bundle.containsKey("userId")) {
        __mUserId = bundle.getInt("userId")
      } else {
        __mUserId = -1
      }
      val __mTabIndex : Int
      if (bundle.containsKey("feedId")) {
        __mTabIndex = bundle.getInt("feedId")
      } else {
        __mTabIndex = -1
      }
      return ProfileFragmentArgs(__mUserId, __mTabIndex)
    }
  }
}
