/*
 * Bus event that delivers the loaded user to the profile header.
 */
package app.profile.feed

import app.db.dao.User
import io.welsalio.kuko.arch.Event

sealed class ProfileHeaderEvent : Event {
    data class GetUserSuccess(val user: User) : ProfileHeaderEvent()
}
