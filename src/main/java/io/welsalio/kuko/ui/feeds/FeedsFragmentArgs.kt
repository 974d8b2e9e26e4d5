/*
 * Round-trips the feeds screen's six optional arguments through a Bundle; toBundle always writes
 * all six keys.
 */
package io.welsalio.kuko.ui.feeds

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The keys every Directions class to feedsFragment writes; -1 (seed -1L) marks an unset value.
 */
data class FeedsFragmentArgs(
  val type: Int = -1,
  val userId: Int = -1,
  val index: Int = -1,
  val curationId: Int = -1,
  val feedId: Int = -1,
  val seed: Long = -1L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("type", this.type)
    result.putInt("userId", this.userId)
    result.putInt("index", this.index)
    result.putInt("curationId", this.curationId)
    result.putInt("feedId", this.feedId)
    result.putLong("seed", this.seed)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeedsFragmentArgs {
      bundle.classLoader = FeedsFragmentArgs::class.java.classLoader
      return FeedsFragmentArgs(
          bundle.getInt("type", -1),
          bundle.getInt("userId", -1),
          bundle.getInt("index", -1),
          bundle.getInt("curationId", -1),
          bundle.getInt("feedId", -1),
          bundle.getLong("seed", -1L))
    }
  }
}
