/*
 * Applies adapter events from the bus to the profile feed list. A first-page event replaces the
 * whole list, a next-page event appends to it, and other events are ignored.
 */
package app.profile.feed

import io.reactivex.functions.Consumer
import io.welsalio.kuko.arch.Event

internal class FeedsAdapterConsumer(private val adapter: ProfileFeedsAdapterComponent)
    : Consumer<Event> {

    override fun accept(event: Event) {
        when (event) {
            is ProfileFeedsAdapterEvent.GetTileFeedsSuccess -> {
                // A new mutable list is built here, so later appends never touch the list held by
                // the event.
                adapter.tileFeeds = event.tileFeeds.toMutableList()
                adapter.notifyDataSetChanged()
            }
            is ProfileFeedsAdapterEvent.GetMoreTileFeedsSuccess -> {
                // Read before appending, so it is the tileFeeds index of the first new tile. With
                // 20 tiles and 10 more arriving, the range passed on is (20, 10).
                val positionStart = adapter.tileFeeds.size
                adapter.tileFeeds.addAll(event.tileFeeds)
                adapter.notifyItemRangeInserted(positionStart, event.tileFeeds.size)
            }
            else -> Unit
        }
    }
}
