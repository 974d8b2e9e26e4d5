/*
 * Room entity recording a liked comment's id, with one row per id.
 */
package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LikedComment (
    @PrimaryKey
    val commentId: Int
)
