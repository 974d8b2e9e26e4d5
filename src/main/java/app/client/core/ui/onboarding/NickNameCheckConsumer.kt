/*
 * Posts each nickname check result onto the fragment's bus, so the form receives it like any other
 * event.
 */
package app.client.core.ui.onboarding

import app.ui.main.profile.edit.event.ProfileEditEvent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.onboarding.OnBoardingFragment

class NickNameCheckConsumer(private val fragment: OnBoardingFragment) : Consumer<ProfileEditEvent> {
    override fun accept(event: ProfileEditEvent) {
        fragment.bus.post(event)
    }
}
