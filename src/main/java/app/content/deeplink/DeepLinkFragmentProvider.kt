package app.content.deeplink

import io.welsalio.kuko.ui.deeplink.DeepLinkFragment

class DeepLinkFragmentProvider(private val fragment: DeepLinkFragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.ra().e()
    }
}
