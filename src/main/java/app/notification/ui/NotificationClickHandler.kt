/*
 * Serves as a (String?, Int) callback for user taps. A non-null userName posts ProfileClicked with
 * the id on the item view's bus; a null name shows a toast instead.
 */
package app.notification.ui

import android.view.ViewGroup
import app.util.DpUtils

class NotificationClickHandler(
    private val itemView: NotificationItemView,
    private val parent: ViewGroup
) : (String?, Int) -> Unit {

    override fun invoke(userName: String?, userId: Int) {
        onUserClicked(userName, userId)
    }

    fun onUserClicked(userName: String?, userId: Int) {
        if (userName != null) {
            itemView.bus.post(NotificationItemIntent.ProfileClicked(userId))
        } else {
            DpUtils.showToast(parent.context, "탈퇴한 유저입니다")
        }
    }
}
