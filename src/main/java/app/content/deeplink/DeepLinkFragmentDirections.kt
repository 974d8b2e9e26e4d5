/*
 * Creates navigation actions from the deep-link screen to the splash and profile destinations.
 * Each factory wraps its Int arguments in a private data class. That class's getArguments packs
 * them into a new Bundle under fixed keys, and its getActionId names the navigation action. Every
 * argument defaults to -1.
 */
package app.content.deeplink

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class DeepLinkFragmentDirections {

    companion object DirectionsFactory {
        fun actionToSplashFragment(identityProvider: Int = -1): NavDirections {
            return ActionDeepLinkFragmentToSplashFragment(identityProvider)
        }

        fun actionToProfileFragment(userId: Int = -1, feedId: Int = -1): NavDirections {
            return ActionDeepLinkFragmentToProfileFragment(userId, feedId)
        }
    }

    /**
     * As a data class, two actions with equal ids compare equal. For example,
     * actionToProfileFragment(5) gives userId 5 and feedId -1.
     */
    private data class ActionDeepLinkFragmentToProfileFragment(val userId: Int = -1, val feedId: Int = -1) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("userId", this.userId)
            result.putInt("feedId", this.feedId)
            return result
        }
        override fun getActionId(): Int {
            return R.id.action_deepLinkFragment_to_profileFragment
        }
    }

    private data class ActionDeepLinkFragmentToSplashFragment(val identityProvider: Int = -1) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("identityProvider", this.identityProvider)
            return result
        }
        override fun getActionId(): Int {
            return R.id.action_deepLinkFragment_to_splashFragment
        }
    }
}
