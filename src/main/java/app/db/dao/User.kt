package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of users keyed by id; description is the only nullable column.
 */
@Entity
data class User (
    @PrimaryKey val id: Int,
    val imageUrl: String,
    val name: String,
    val description: String?,
    val gender: Int,
    val birthYear: Int,
    val birthMonth: Int,
    val birthDay: Int,
    val genderPublic: Boolean,
    val agePublic: Boolean,
    val searchKey: String,
    val isPushNotificationEnabled: Boolean,
    val isActive: Boolean
)
