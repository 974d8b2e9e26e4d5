/*
 * Builds the navigation actions that leave the feeds screen. Each public factory wraps its
 * arguments in a private NavDirections, which pairs an action id with a Bundle of those arguments.
 */
package io.welsalio.kuko.ui.feeds

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class FeedsFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to -1, so a caller can pass only the user id or only the feed id.
     */
    fun actionFeedsFragmentToProfileFragment(userId: Int = -1, feedId: Int = -1): NavDirections =
        ActionFeedsFragmentToProfileFragment(userId, feedId)

    /**
     * contentType is the web view type (0 terms, 1 privacy, 2 custom); actionUrl is read only
     * for the custom type.
     */
    fun actionFeedsFragmentToWebViewFragment(contentType: Int, actionUrl: String): NavDirections =
        ActionFeedsFragmentToWebViewFragment(contentType, actionUrl)

    fun actionFeedsFragmentToSplashFragment(identityProvider: Int = -1): NavDirections =
        ActionFeedsFragmentToSplashFragment(identityProvider)
  }

  /**
   * These are data classes, so two actions with equal arguments compare equal.
   */
  private data class ActionFeedsFragmentToProfileFragment(
    val userId: Int = -1,
    val feedId: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_feedsFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("userId", this.userId)
      result.putInt("feedId", this.feedId)
      return result
    }
  }

  private data class ActionFeedsFragmentToWebViewFragment(
    val contentType: Int,
    val actionUrl: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_feedsFragment_to_webViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("contentType", this.contentType)
      // The URL is stored as given, whatever the content type.
      result.putString("actionUrl", this.actionUrl)
      return result
    }
  }

  private data class ActionFeedsFragmentToSplashFragment(
    val identityProvider: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_feedsFragment_to_splashFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Defaults to -1 when the caller names no identity provider.
      result.putInt("identityProvider", this.identityProvider)
      return result
    }
  }
}
