/*
 * Room entity for a tag; JvmField exposes each marked property as a public Java field.
 */
package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Tag (
    @JvmField
    @PrimaryKey val id: Int,
    @JvmField
    val name: String,
    @JvmField
    val count: Int,
    @JvmField
    val imageUrl: String
)
