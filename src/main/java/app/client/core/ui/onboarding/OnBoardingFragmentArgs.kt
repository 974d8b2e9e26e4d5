package app.client.core.ui.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * isEnabled is true when an existing profile is edited; the splash action passes none, so it is false.
 */
data class OnBoardingFragmentArgs(
  val isEnabled: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEnabled", this.isEnabled)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnBoardingFragmentArgs {
      // The class loader lets the bundle's values resolve with this app's classes.
      bundle.classLoader = OnBoardingFragmentArgs::class.java.classLoader
      val __isEnabled : Boolean
      // A missing key gives false, the same as the constructor default.
      if (bundle.containsKey("isEnabled")) {
        __isEnabled = bundle.getBoolean("isEnabled")
      } else {
        __isEnabled = false
      }
      return OnBoardingFragmentArgs(__isEnabled)
    }
  }
}
