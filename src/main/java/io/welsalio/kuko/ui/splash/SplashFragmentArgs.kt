/*
 * Reads and writes the splash screen's one argument, identityProvider, to a Bundle.
 */
package io.welsalio.kuko.ui.splash

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * -1 means no identity provider: the splash only checks the server.
 */
data class SplashFragmentArgs(
  val identityProvider: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("identityProvider", this.identityProvider)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplashFragmentArgs {
      // A missing key becomes -1, the constructor default. A present key is taken as is, even a
      // number IdentityProvider.forNumber does not know.
      bundle.classLoader = SplashFragmentArgs::class.java.classLoader
      val __identityProvider : Int
      if (bundle.containsKey("identityProvider")) {
        __identityProvider = bundle.getInt("identityProvider")
      } else {
        __identityProvider = -1
      }
      return SplashFragmentArgs(__identityProvider)
    }
  }
}
