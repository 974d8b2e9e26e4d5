package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One rate per feed, since feedId alone is the primary key.
 */
@Entity
data class FeedRate (
    @PrimaryKey
    val feedId: Int,
    val rate: Int
)
