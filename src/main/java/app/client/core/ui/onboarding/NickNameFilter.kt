package app.client.core.ui.onboarding

import app.ui.main.profile.edit.ProfileEditIntent
import io.reactivex.functions.Predicate

/**
 * Lets through the nickname edits that have a name to check.
 */
object NickNameFilter : Predicate<Any> {
    /**
     * Empty text is never checked, and every other event type fails the test.
     */
    override fun test(event: Any) = event is ProfileEditIntent.NickNameChanged && event.nickName.isNotEmpty()
}
