/*
 * Sorts reply ids by their CommentModel, updatedAt then id. Every compared id must be a key of
 * map, or getValue throws.
 */
package app.feed

import app.auth.api.CommentModel

/**
 * Reply ids under one root, oldest first.
 */
class ReplyComparator(
        private val list: List<Int>,
        private val repliesByRoot: Map<Int, Set<Int>>,
        private val map: Map<Int, CommentModel>
) : Comparator<Int> {
    override fun compare(a: Int, b: Int): Int =
            compareValuesBy(map.getValue(a), map.getValue(b), { it.updatedAt }, { it.id })
}
