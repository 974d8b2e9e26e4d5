/*
 * Declares insert, lookup by an id list, full read and delete operations on SavedFeed rows, each
 * returning an RxJava Single that yields one result or an error.
 */
package app.db.dao

import io.reactivex.Single

/**
 * The saved_feed table (implemented by SavedFeedDaoImpl).
 */
interface SavedFeedDao {
    fun insertFeed(feed: SavedFeed): Single<Long>
    fun insertFeeds(feeds: List<SavedFeed>): Single<List<Long>>
    fun getFeedsByIds(ids: List<Int>): Single<List<SavedFeed>>
    fun getAll(): Single<List<SavedFeed>>
    fun deleteFeed(feed: SavedFeed): Single<Int>
    fun deleteAllFeeds(): Single<Int>
}
