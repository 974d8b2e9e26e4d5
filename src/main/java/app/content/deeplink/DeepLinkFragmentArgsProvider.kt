/*
 * Each invoke returns the current value of the fragment's navArgsLazy.
 */
package app.content.deeplink

import io.welsalio.kuko.ui.deeplink.DeepLinkFragment

class DeepLinkFragmentArgsProvider(private val fragment: DeepLinkFragment) : () -> DeepLinkFragmentArgs {
    override fun invoke(): DeepLinkFragmentArgs {
        return fragment.navArgsLazy.value
    }
}
