/*
 * Intents from the challenge screen; ButtonClicked carries the challenge's hashtag name.
 */
package app.challenge

import io.welsalio.kuko.arch.UiIntent

sealed class ChallengeIntent : UiIntent {
  data class ButtonClicked(val hashTagName: String) : ChallengeIntent()
}
