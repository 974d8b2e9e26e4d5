/*
 * Holds the content history screen's single argument, uiScreenType, and converts it to and from a
 * Bundle under the key "uiScreenType".
 */
package app.contenthistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContentHistoryFragmentArgs(
  val uiScreenType: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("uiScreenType", this.uiScreenType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContentHistoryFragmentArgs {
      // The class loader is set on the Bundle before any value is read.
      bundle.classLoader = ContentHistoryFragmentArgs::class.java.classLoader
      val __uiScreenType : Int
      // If the key is absent, the result falls back to -1, so an empty Bundle gives uiScreenType
      // -1.
      if (bundle.containsKey("uiScreenType")) {
        __uiScreenType = bundle.getInt("uiScreenType")
      } else {
        __uiScreenType = -1
      }
      return ContentHistoryFragmentArgs(__uiScreenType)
    }
  }
}
