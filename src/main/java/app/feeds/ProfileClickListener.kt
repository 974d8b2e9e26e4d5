package app.feeds

import android.view.View
import android.view.ViewGroup
import app.util.toast
import io.welsalio.kuko.ui.feeds.FeedsAdapterEvent

/**
 * The owner row of a card: opens the owner's profile, or says the user has left.
 */
class ProfileClickListener(private val view: FeedUiView, private val container: ViewGroup) : View.OnClickListener {
    override fun onClick(v: View) {
        val userId = view.userId
        // Both name and id must be present; a withdrawn user has no name.
        if (view.userName == null || userId == null) {
            container.context.toast("탈퇴한 유저입니다")
        } else {
            view.bus.post(FeedsAdapterEvent.ProfileClicked(userId.toInt()))
        }
    }
}
