/*
 * Handles deep-link errors. An ApiException with code "invalidUserId" shows a toast and closes the
 * fragment. Any other error is rethrown, and a null error fails at the !! unwrap.
 */
package app.content.deeplink

import app.util.toast
import io.welsalio.kuko.infra.api.ApiException
import io.welsalio.kuko.ui.deeplink.DeepLinkFragment
import io.reactivex.functions.Consumer

class DeepLinkErrorConsumer(private val fragment: DeepLinkFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        if (error is ApiException && error.code == "invalidUserId") {
            fragment.requireContext().toast("유저 검색 실패")
            DeepLinkFragment.close(fragment)
        } else {
            throw error!!
        }
    }
}
