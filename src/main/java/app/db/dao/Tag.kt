package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of tags; id is the primary key, so a duplicate id is a conflict.
 */
@Entity
data class Tag (
    @PrimaryKey val id: Int,
    val name: String,
    val count: Int,
    val imageUrl: String
)
