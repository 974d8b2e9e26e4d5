/*
 * Shows a confirmation toast on the dialog's host fragment once a report request succeeds; the
 * result value itself is ignored.
 */
package app.profile.feed

import app.util.toast
import io.reactivex.functions.Consumer

internal class ReportedMessageConsumer(
    private val listener: ProfileMenuClickListener
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        listener.host.context.toast("사용자를 신고하였습니다")
    }
}
