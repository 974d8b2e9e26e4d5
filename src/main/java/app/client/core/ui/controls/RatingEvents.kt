/*
 * Posted with the feed id, list position and new rating.
 */
package app.client.core.ui.controls

import io.welsalio.kuko.arch.UiIntent

sealed class RatingEvents : UiIntent {
    data class RatingChanged(val feedId: Int, val position: Int, val rating: Int) : RatingEvents()
}
