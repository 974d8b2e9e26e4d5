package app.db.dao

import io.reactivex.Single

/**
 * The feed_rate table (implemented by FeedRateDao).
 */
interface FeedRateStore {
    fun findByFeedIds(list: List<Int>): Single<List<FeedRate>>
    fun getAll(): Single<List<FeedRate>>
    fun insert(feedRate: FeedRate): Single<Long>
    fun insertAll(list: List<FeedRate>): Single<List<Long>>
    fun deleteAll(): Single<Int>
}
