/*
 * Turns a tag curation into a copy of the same section whose elements are Tag rows, with null
 * elements dropped.
 */
package app.feed

import app.auth.api.Section
import app.auth.api.TagModel
import app.db.dao.Tag
import io.reactivex.functions.Function

object CurationConverter : Function<Any, Any> {
    override fun apply(section: Any): Any = with(section as Section<TagModel>) {
        Section(id, title, description, type, elements.filterNotNull().map { tag ->
            Tag(tag.id, tag.name, tag.count, tag.imageUrl)
        })
    }
}
