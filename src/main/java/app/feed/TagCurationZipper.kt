/*
 * Rebuilds a tag curation Section with the zipped tag-and-tiles pairs as its elements, keeping its
 * id, title, description and type.
 */
package app.feed

import app.auth.api.Section
import app.auth.api.TagModel
import app.db.dao.Tag
import io.reactivex.functions.Function

class TagCurationZipper(private val curation: Section<TagModel>) : Function<Array<Any>, Any> {
    override fun apply(pairs: Array<Any>): Any = with(pairs.asList() as List<Pair<Tag, List<TileFeed>>>) {
        curation.let {
            Section(it.id, it.title, it.description, it.type, this)
        }
    }
}
