/*
 * Closed set of sign-in click events, each a stateless singleton object posted on the bus and
 * matched exhaustively.
 */
package app.signin

import io.welsalio.kuko.arch.UiIntent

sealed class SignInIntent : UiIntent {
    object KakaoClicked  : SignInIntent()
    object FacebookClicked  : SignInIntent()
    object GoogleClicked : SignInIntent()
    object CancelClicked : SignInIntent()
    object PrivacyClicked : SignInIntent()
    object TermsClicked : SignInIntent()
}
