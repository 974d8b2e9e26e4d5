/*
 * Applies each event from the bus to the presenter's view: it shows the loaded profile image,
 * clears the input once a comment is posted, or readies the edit text for a reply to a named user.
 */
package app.feed.stats

import app.util.showKeyboard
import io.welsalio.kuko.arch.Event
import io.reactivex.functions.Consumer

class CommentInputEventHandler(private val presenter: CommentInputPresenter): Consumer<Event>
{
    override fun accept(e: Event) {
        val view = presenter.view

        // Events of any other type fall through every branch and change nothing.
        if (e is CommentInputEvent.GetProfileImageUrlSuccess) {
            view.showProfileImage(e.profileImageUrl)
        } else if (e is CommentInputEvent.CommentPosted) {
            view.clearInput()
        } else if (e is CommentInputEvent.ReplyInputRequested) {
            view.vEditText.requestFocus()
            view.vEditText.text.clear()
            view.vEditText.hint = "@${e.userName} 님에게 회신:"
            view.commentId = e.commentId
            view.vEditText.showKeyboard()
        }
    }
}
