/*
 * Carries the required eventId navigation argument for the challenge screen, written by toBundle
 * and read back by fromBundle.
 */
package io.welsalio.kuko.ui.challenge

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChallengeFragmentArgs(
  val eventId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("eventId", this.eventId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeFragmentArgs {
      bundle.classLoader = ChallengeFragmentArgs::class.java.classLoader
      val __eventId : Int
      // There is no default, so a bundle without "eventId" makes fromBundle throw
      // IllegalArgumentException instead of returning an args object.
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getInt("eventId")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return ChallengeFragmentArgs(__eventId)
    }
  }
}
