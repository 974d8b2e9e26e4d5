/*
 * Zip combiner that puts the zipped user-and-feeds pairs, in source order, into a Section copying
 * the curation's id, title, description and type.
 */
package app.feed

import app.auth.api.Section
import app.db.dao.User
import io.reactivex.functions.Function

class CurationZipper(private val curation: Section<*>) : Function<Array<Any>, Any> {
    override fun apply(pairs: Array<Any>): Any = with(pairs.asList() as List<Pair<User, List<TileFeed>>>) {
        curation.let {
            Section(it.id, it.title, it.description, it.type, this)
        }
    }
}
