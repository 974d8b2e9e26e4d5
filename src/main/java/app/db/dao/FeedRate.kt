/*
 * Room entity giving each feed id at most one integer rate, stored in feed_rate.
 */
package app.db.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feed_rate")
data class FeedRate (
    @PrimaryKey
    @ColumnInfo(name = "feed_id")
    val feedId: Int,
    val rate: Int
)
