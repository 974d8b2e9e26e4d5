/*
 * Intent posted on the bus when a listed rater is tapped, carrying that user's id.
 */
package app.feed.stats

import io.welsalio.kuko.arch.UiIntent

sealed class FeedStatsUserIntent : UiIntent
{
    data class UserClicked(val userId: Int) : FeedStatsUserIntent()
}
