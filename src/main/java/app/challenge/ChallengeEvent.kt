/*
 * Bus events: a challenge loaded successfully, or a restore request.
 */
package app.challenge

import io.welsalio.kuko.arch.Event
import app.feed.Challenge

sealed class ChallengeEvent : Event {
    data class GetChallengeSuccess(val challenge: Challenge) : ChallengeEvent()

    object RestoreRequested : ChallengeEvent()
}
