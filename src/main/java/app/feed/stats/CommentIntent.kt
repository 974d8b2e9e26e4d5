/*
 * Each intent names its comment by id. LikeClicked also carries a like flag and ReplyClicked a
 * user name.
 */
package app.feed.stats

import io.welsalio.kuko.arch.UiIntent

/**
 * Taps on a comment row.
 */
sealed class CommentIntent : UiIntent {
    data class LikeClicked(val commentId: Int, val isLiked: Boolean) : CommentIntent()
    data class ReplyClicked(val commentId: Int, val userName: String) : CommentIntent()
    data class DeleteClicked(val commentId: Int) : CommentIntent()
}
