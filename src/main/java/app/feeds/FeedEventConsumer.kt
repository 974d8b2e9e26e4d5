/*
 * Applies bus events to FeedsAdapterComponent's feeds list and then sends the matching
 * RecyclerView notification; for rating and bookmark changes it also patches the already bound
 * FeedUiView in place instead of rebinding it.
 */
package app.feeds

import io.reactivex.functions.Consumer
import io.welsalio.kuko.arch.Event
import app.store.mapping.Auth

class FeedEventConsumer<T>(
    private val adapter: FeedsAdapterComponent,
    private val auth: Auth
) : Consumer<T> {
  override fun accept(any: T) {
    // The cast holds because the adapter filters the bus to Event before subscribing this
    // consumer.
    val event = any as Event
    when (event) {
      is FeedsEvent.FeedsLoaded -> {
        // A mutable copy, since later appends, replacements and removals change this list in
        // place.
        adapter.feeds = event.feeds.toMutableList()
        adapter.showAfterRatingUi = auth.isLoggedIn()
        adapter.notifyDataSetChanged()
      }
      is FeedsEvent.FeedsAppended -> {
        // The old size is read before addAll, so 10 items plus 5 new ones notifies the range
        // starting at 10 with count 5.
        val len = adapter.feeds.size
        adapter.feeds.addAll(event.feeds)
        adapter.notifyItemRangeInserted(len, event.feeds.size)
      }
      is FeedsEvent.RatingChanged -> {
        // Both position and id must match, so an event aimed at a position that now holds another
        // feed is dropped.
        if (event.position < adapter.feeds.size && event.feed.id == adapter.feeds[event.position].id) {
          adapter.feeds[event.position] = event.feed
          // Null when no card is laid out at that position; the list entry is already replaced, so
          // its next bind shows the new data.
          FeedsAdapterComponent.getUiView(adapter, event.position)?.let { view ->
            view.vTextRating.text = event.feed.rating
            view.starRating.showRating(event.rating)
            view.rootView.postDelayed(RatingResetTask(view), 500)
          }
        }
      }
      is FeedsEvent.BookmarkChanged -> {
        if (event.position < adapter.feeds.size && event.feedId == adapter.feeds[event.position].id) {
          adapter.feeds[event.position].isSaved = event.saved
          FeedsAdapterComponent.getUiView(adapter, event.position)?.updateSaved(event.saved)
        }
      }
      is FeedsEvent.FeedRemoved -> {
        // Found by id rather than position; an id not in the list changes nothing.
        val index = adapter.feeds.indexOfFirst { it.id == event.feedId }
        if (index != -1) {
          adapter.feeds.removeAt(index)
          adapter.notifyItemRemoved(index)
        }
      }
    }
  }
}
