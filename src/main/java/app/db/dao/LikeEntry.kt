package app.db.dao

import io.reactivex.Single

/**
 * The liked_comment table (implemented by LikedCommentDao).
 */
interface LikeEntry {
    fun insert(likedComment: LikedComment): Single<Long>
    fun insertAll(list: List<LikedComment>): Single<List<Long>>
    fun findByCommentIds(list: List<Int>): Single<List<LikedComment>>
    fun getAll(): Single<List<LikedComment>>
    fun delete(likedComment: LikedComment): Single<Int>
    fun deleteAll(): Single<Int>
}
