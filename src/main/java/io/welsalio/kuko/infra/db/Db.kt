/*
 * Abstract Room database exposing five DAO accessors, for feed rates, liked comments, saved feeds,
 * tags and users.
 */
package io.welsalio.kuko.infra.db

import androidx.room.RoomDatabase

abstract class Db : RoomDatabase() {

    abstract fun feedRateDao(): FeedRateDao
    abstract fun likedCommentDao(): LikedCommentDao
    abstract fun savedFeedDao(): SavedFeedDao
    abstract fun tagDao(): TagDao
    abstract fun userDao(): UserDao
}
