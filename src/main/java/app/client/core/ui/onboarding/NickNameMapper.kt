/*
 * Reads the nickname from NickNameChanged; any other event fails the cast, so a filter must run
 * first.
 */
package app.client.core.ui.onboarding

import app.ui.main.profile.edit.ProfileEditIntent
import io.reactivex.functions.Function

object NickNameMapper : Function<Any, String> {
    override fun apply(event: Any) = (event as ProfileEditIntent.NickNameChanged).nickName
}
