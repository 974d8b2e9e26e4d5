/*
 * Carries the web view screen's two arguments, contentType and actionUrl, to and from a Bundle.
 */
package io.welsalio.kuko.ui.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val contentType: Int,
  val actionUrl: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("contentType", this.contentType)
    result.putString("actionUrl", this.actionUrl)
    return result
  }

  companion object {
    /**
     * Both arguments are required, with no defaults. fromBundle throws IllegalArgumentException
     * when either key is missing, and also when actionUrl is present but null, so every result it
     * returns has a non-null actionUrl.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __contentType : Int
      if (bundle.containsKey("contentType")) {
        __contentType = bundle.getInt("contentType")
      } else {
        throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
      }
      val __actionUrl : String?
      if (bundle.containsKey("actionUrl")) {
        __actionUrl = bundle.getString("actionUrl")
        if (__actionUrl == null) {
          throw IllegalArgumentException("Argument \"actionUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actionUrl\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__contentType, __actionUrl)
    }
  }
}
