package app.client.core.ui.onboarding

import app.ui.main.profile.edit.event.ProfileEditEvent
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.welsalio.kuko.ui.onboarding.OnBoardingFragment

/**
 * Asks the server whether the nickname is free; a failed check gives no result, so the chain lives on.
 */
class NickNameCheckHandler(private val fragment: OnBoardingFragment) : Function<String, Observable<ProfileEditEvent>> {
    override fun apply(nickName: String): Observable<ProfileEditEvent> {
        // The result carries the name it checked, so a late reply can be matched against the
        // current text. An error ends this check without a value, and the outer stream keeps
        // receiving names.
        return fragment.repository.checkUsername(nickName)
            .map<ProfileEditEvent> { ProfileEditEvent.NickNameChecked(nickName, it) }
            .toObservable()
            .onErrorResumeNext(Observable.empty())
    }
}
