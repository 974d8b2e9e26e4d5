/*
 * Carries the tag screen's one argument, tagId, to and from a Bundle. A Bundle without the key
 * gives -1, the constructor default.
 */
package io.welsalio.kuko.ui.tag

import android.os.Bundle
import androidx.navigation.NavArgs

data class TagFragmentArgs(
  val tagId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("tagId", this.tagId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TagFragmentArgs {
      bundle.classLoader = TagFragmentArgs::class.java.classLoader
      val __tagId : Int
      if (bundle.containsKey("tagId")) {
        __tagId = bundle.getInt("tagId")
      } else {
        __tagId = -1
      }
      return TagFragmentArgs(__tagId)
    }
  }
}
