/*
 * Sorts by updatedAt ascending, then by id when two timestamps are equal.
 */
package app.feed

import app.auth.api.CommentModel

/**
 * Root comments oldest first.
 */
class CommentComparator : Comparator<CommentModel> {
    override fun compare(a: CommentModel, b: CommentModel): Int =
            compareValuesBy(a, b, { it.updatedAt }, { it.id })
}
