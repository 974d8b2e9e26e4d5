/*
 * Fills the header view with the loaded user when a GetUserSuccess event arrives on the bus; every
 * other event passes through untouched.
 */
package app.profile.feed

import io.reactivex.functions.Consumer
import io.welsalio.kuko.arch.Event

internal class ProfileHeaderConsumer(private val component: ProfileHeaderComponent)
    : Consumer<Event> {

    override fun accept(event: Event) {
        when (event) {
            is ProfileHeaderEvent.GetUserSuccess -> {
                component.view.bindUser(event.user)
            }
            else -> Unit
        }
    }
}
