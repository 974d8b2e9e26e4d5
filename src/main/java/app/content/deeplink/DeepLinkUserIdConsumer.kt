/*
 * Navigates to the profile screen once a user id arrives, together with the feedId fixed at
 * construction. For example, userId 7 with feedId 3 passes both.
 */
package app.content.deeplink

import androidx.navigation.fragment.findNavController
import io.welsalio.kuko.ui.deeplink.DeepLinkFragment
import io.reactivex.functions.Consumer

class DeepLinkUserIdConsumer(private val fragment: DeepLinkFragment, private val feedId: Int) : Consumer<Int> {
    override fun accept(userId: Int) {
        val action = DeepLinkFragmentDirections.actionToProfileFragment(userId, feedId)
        fragment.findNavController().navigate(action)
    }
}
