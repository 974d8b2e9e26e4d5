/*
 * Bus events that carry fetched tiles to the feed adapter: one replaces the list with a first
 * page, the other appends a further page.
 */
package app.profile.feed

import app.feed.TileFeed
import io.welsalio.kuko.arch.Event

sealed class ProfileFeedsAdapterEvent : Event {
    data class GetTileFeedsSuccess(val tileFeeds: List<TileFeed>) : ProfileFeedsAdapterEvent()
    data class GetMoreTileFeedsSuccess(val tileFeeds: List<TileFeed>) : ProfileFeedsAdapterEvent()
}
