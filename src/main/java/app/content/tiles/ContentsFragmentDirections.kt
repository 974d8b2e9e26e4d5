/*
 * Builds the NavDirections for each navigation action that leaves the contents screen. Callers use
 * the companion factory functions, and each one wraps its arguments in a private data class. The
 * navigation component then reads getActionId for the target action and getArguments for a Bundle
 * whose keys match the parameter names. Optional integer arguments default to -1, and seed
 * defaults to -1L.
 */
package app.content.tiles

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

/**
 * The private constructor means no instance is ever made, so the companion functions are the only
 * entry points.
 */
class ContentsFragmentDirections private constructor() {
  companion object {
    /**
     * When the caller omits uiScreenType, the Bundle carries -1 under "uiScreenType".
     */
    fun actionToContentHistoryFragment(uiScreenType: Int = -1): NavDirections =
        ActionContentsFragmentToContentHistoryFragment(uiScreenType)

    /**
     * Neither argument has a default, so every call must supply a content type and a non-null URL.
     */
    fun actionToWebViewFragment(contentType: Int, actionUrl: String): NavDirections = ActionContentsFragmentToWebViewFragment(contentType, actionUrl)

    fun actionToProfileFragment(userId: Int = -1, feedId: Int = -1): NavDirections =
        ActionContentsFragmentToProfileFragment(userId, feedId)

    /**
     * Named arguments let callers set only some fields. For example, actionToFeedsFragment(index =
     * 3) yields a Bundle with index 3 and the other five keys at -1.
     */
    fun actionToFeedsFragment(
        type: Int = -1,
        userId: Int = -1,
        index: Int = -1,
        curationId: Int = -1,
        feedId: Int = -1,
        seed: Long = -1L
    ): NavDirections = ActionContentsFragmentToFeedsFragment(type, userId, index, curationId,
        feedId, seed)

    /**
     * This maps to the "flush" variant of the action toward the splash screen, carrying only
     * identityProvider.
     */
    fun actionToSplashFragmentFlush(identityProvider: Int = -1): NavDirections =
        ActionContentsFragmentToSplashFragmentFlush(identityProvider)

    fun actionToTagFragment(tagId: Int = -1): NavDirections = ActionContentsFragmentToTagFragment(tagId)

    /**
     * There is no default for eventId, unlike most other factories here.
     */
    fun actionToChallengeFragment(eventId: Int): NavDirections = ActionContentsFragmentToChallengeFragment(eventId)
  }

  /**
   * Being a data class gives value-based equals and hashCode, so two directions built with the
   * same arguments compare equal.
   */
  private data class ActionContentsFragmentToFeedsFragment(
    val type: Int = -1,
    val userId: Int = -1,
    val index: Int = -1,
    val curationId: Int = -1,
    val feedId: Int = -1,
    val seed: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentsFragment_to_feedsFragment

    /**
     * Every field is written, defaults included, so the receiving side always finds all six keys.
     * A new Bundle is built on each call.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("type", this.type)
      result.putInt("userId", this.userId)
      result.putInt("index", this.index)
      result.putInt("curationId", this.curationId)
      result.putInt("feedId", this.feedId)
      // seed is stored with putLong, so it has to be read back as a Long under the same key.
      result.putLong("seed", this.seed)
      return result
    }
  }

  private data class ActionContentsFragmentToProfileFragment(
    val userId: Int = -1,
    val feedId: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentsFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("userId", this.userId)
      result.putInt("feedId", this.feedId)
      return result
    }
  }

  private data class ActionContentsFragmentToContentHistoryFragment(
    val uiScreenType: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentsFragment_to_contentHistoryFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("uiScreenType", this.uiScreenType)
      return result
    }
  }

  private data class ActionContentsFragmentToSplashFragmentFlush(
    val identityProvider: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentsFragment_to_splashFragment_flush

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("identityProvider", this.identityProvider)
      return result
    }
  }

  private data class ActionContentsFragmentToWebViewFragment(
      val contentType: Int,
      val actionUrl: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentsFragment_to_webViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("contentType", this.contentType)
      // actionUrl is the only value here stored as a String.
      result.putString("actionUrl", this.actionUrl)
      return result
    }
  }

  private data class ActionContentsFragmentToTagFragment(
          val tagId: Int = -1
  ) : NavDirections {
      override fun getActionId(): Int = R.id.action_contentsFragment_to_tagFragment

      override fun getArguments(): Bundle {
          val result = Bundle()
          result.putInt("tagId", this.tagId)
          return result
      }
  }

  private data class ActionContentsFragmentToChallengeFragment(
      val eventId: Int
  ) : NavDirections {
      override fun getActionId(): Int = R.id.action_contentsFragment_to_challengeFragment

      override fun getArguments(): Bundle {
          val result = Bundle()
          result.putInt("eventId", this.eventId)
          return result
      }
  }
}
