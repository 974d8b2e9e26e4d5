/*
 * Click intent from the uploaded-feeds view, carrying its event id.
 */
package app.challenge

import io.welsalio.kuko.arch.UiIntent

sealed class ChallengeFeedsUploadedIntent : UiIntent {
    data class ButtonClicked(val eventId: Int) : ChallengeFeedsUploadedIntent()
}
