package app.feed

import app.db.dao.User

/**
 * A row of a feed's comment list; user is null for a withdrawn user, parentId for a root comment.
 */
sealed class CommentItem {
    /**
     * parentId is null for a root comment. createdAt is kept as text.
     */
    class Comment(
            val id: Int,
            val body: String,
            val user: User?,
            val createdAt: String,
            val parentId: Int?,
            val isLiked: Boolean
    ) : CommentItem()
}
