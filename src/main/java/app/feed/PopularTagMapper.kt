/*
 * Pairs the captured tag, converted to a Tag, with the list in the incoming pair and drops the
 * pair's second value.
 */
package app.feed

import app.auth.api.TagModel
import app.db.dao.Tag
import io.reactivex.functions.Function

class PopularTagMapper(
        private val tag: TagModel
) : Function<Pair<List<Any>, Any>, Pair<Tag, List<Any>>> {
    override fun apply(pair: Pair<List<Any>, Any>): Pair<Tag, List<Any>> = pair.let {
        Pair(Tag(tag.id, tag.name, tag.count, tag.imageUrl), it.first)
    }
}
