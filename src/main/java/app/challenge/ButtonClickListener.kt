/*
 * On click, posts ButtonClicked with the view's eventId, as read at click time, to its bus.
 */
package app.challenge

import android.view.View

class ButtonClickListener(
    private val uiView: ChallengeFeedsUploadedUiView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        uiView.bus.post(ChallengeFeedsUploadedIntent.ButtonClicked(uiView.eventId))
    }
}
