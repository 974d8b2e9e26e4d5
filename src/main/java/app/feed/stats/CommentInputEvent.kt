/*
 * Sealed set of events the comment input area reacts to: a loaded profile image, a posted comment,
 * or a reply request.
 */
package app.feed.stats

import io.welsalio.kuko.arch.Event

sealed class CommentInputEvent : Event
{
    data class GetProfileImageUrlSuccess(val profileImageUrl: String) : CommentInputEvent()
    object CommentPosted : CommentInputEvent()
    data class ReplyInputRequested(val commentId: Int, val userName: String) : CommentInputEvent()
}
