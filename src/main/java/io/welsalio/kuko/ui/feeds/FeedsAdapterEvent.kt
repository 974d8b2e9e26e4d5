/*
 * Intents a feed list posts over the Bus to delete or report a feed, or to open a user's profile.
 */
package io.welsalio.kuko.ui.feeds

import io.welsalio.kuko.arch.UiIntent

sealed class FeedsAdapterEvent : UiIntent {
    data class DeleteFeed(val feedId: Int) : FeedsAdapterEvent()
    data class ReportFeed(val feedId: Int) : FeedsAdapterEvent()
    data class ProfileClicked(val userId: Int) : FeedsAdapterEvent()
}
