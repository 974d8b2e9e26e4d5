/*
 * Handles choices from the profile's options dialog. One item sends a report about the viewed user
 * through the repository and shows a confirmation via ReportedMessageConsumer. The other opens a
 * share chooser with a profile link built from the search key.
 */
package app.profile.feed

import android.content.DialogInterface
import android.content.Intent
import io.welsalio.kuko.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.toast
import io.welsalio.kuko.ui.profile.ProfileFragment
import unnamed.ItemType

internal class ProfileMenuClickListener constructor(
    val host: ProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Item 1 reports the user, item 0 shares the profile link
        if (which == 1) {
            // Reports the profile's user; the call is disposed along with the fragment.
            val disposable = host.repository.report(ItemType.USER, host.profileFragmentArgs.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportedMessageConsumer(this), { host.context.toast("네트워크 에러") })
            host.disposables.add(disposable)
        } else if (which == 0) {
            // Nothing is shared when searchKey is null; otherwise the link text is the
            // url_share_user string with the key filled in.
            host.searchKey?.let {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    // A plain-text type lets any app that accepts text receive the link.
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        host.context!!.getString(R.string.url_share_user, it)
                    )
                }
                // Wrapping the intent in a chooser asks the user to pick the target app each time
                // instead of using a default.
                host.startActivity(Intent.createChooser(intent, "공유하기"))
            }
        }
    }
}
