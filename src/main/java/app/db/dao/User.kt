/*
 * Room entity for a user keyed by id. Only description may be null, and the properties without
 * JvmField, such as birthMonth and birthDay, stay behind Java getters.
 */
package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class User (
    @JvmField
    @PrimaryKey val id: Int,
    @JvmField
    val imageUrl: String,
    @JvmField
    val name: String,
    @JvmField
    val description: String?,
    @JvmField
    val gender: Int,
    @JvmField
    val birthYear: Int,
    val birthMonth: Int,
    val birthDay: Int,
    @JvmField
    val genderPublic: Boolean,
    @JvmField
    val agePublic: Boolean,
    @JvmField
    val searchKey: String,
    val isPushNotificationEnabled: Boolean,
    val isActive: Boolean
)
