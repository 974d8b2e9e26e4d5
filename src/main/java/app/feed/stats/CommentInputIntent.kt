package app.feed.stats

import io.welsalio.kuko.arch.UiIntent

/**
 * Posted by CommentInputView only when the text is not blank.
 */
sealed class CommentInputIntent : UiIntent {
    // commentId is the comment replied to, -1 for none.
    data class SendClicked(val text: String, val commentId: Int) : CommentInputIntent()
}
