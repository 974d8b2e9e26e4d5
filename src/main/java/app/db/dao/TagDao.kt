package app.db.dao

import io.reactivex.Single

/**
 * The tag table (implemented by TagDaoImpl).
 */
interface TagDao {
    /**
     * Every method returns a Single that the caller must subscribe to.
     */
    fun insertTag(tag: Tag): Single<Long>
    fun getTagById(id: Int): Single<Tag>
    fun deleteTag(id: Int): Single<Int>
    fun getAllTags(): Single<List<Tag>>
}
