/*
 * Room entity recording only a feed id, with at most one row per id.
 */
package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SavedFeed (
    @PrimaryKey
    val feedId: Int
)
