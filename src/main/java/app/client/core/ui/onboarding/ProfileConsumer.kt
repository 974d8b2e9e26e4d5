/*
 * Wraps each loaded User in ProfileLoaded and posts it on the fragment's bus, turning the
 * repository's result into a form event.
 */
package app.client.core.ui.onboarding

import app.db.dao.User
import app.ui.main.profile.edit.event.ProfileEditEvent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.onboarding.OnBoardingFragment

class ProfileConsumer(private val fragment: OnBoardingFragment) : Consumer<User> {
    override fun accept(user: User) {
        // The form fills itself from the loaded profile.
        fragment.bus.post(ProfileEditEvent.ProfileLoaded(user))
    }
}
