/*
 * Rx consumer that casts each item to Challenge and posts it as GetChallengeSuccess on the
 * fragment's bus; a non-Challenge item throws.
 */
package app.challenge

import app.feed.Challenge
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.challenge.ChallengeFragment

class ChallengeConsumer<T>(
    private val fragment: ChallengeFragment
) : Consumer<T> {

    override fun accept(challenge: T) {
        fragment.bus.post(ChallengeEvent.GetChallengeSuccess(challenge as Challenge))
    }
}
