/*
 * Takes a User and updates only the fragment's searchKey and, through a GetUserSuccess event on
 * its bus, the header; the pager adapter is left untouched.
 */
package io.welsalio.kuko.ui.profile

import app.db.dao.User
import app.profile.feed.ProfileHeaderEvent
import io.reactivex.functions.Consumer

internal class ProfileRefreshObserver(
    private val fragment: ProfileFragment
) : Consumer<User> {

    override fun accept(user: User) {
        fragment.searchKey = user.searchKey
        fragment.bus.post(ProfileHeaderEvent.GetUserSuccess(user))
    }
}
