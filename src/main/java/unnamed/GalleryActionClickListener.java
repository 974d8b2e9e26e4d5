package unnamed;

import android.view.View;

import app.client.core.ui.feeds.FeedEvents;
import app.feeds.FeedUiView;
import io.welsalio.kuko.arch.Bus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posts feed item events on the item's bus, reading the item's current fields at click time rather
 * than at construction.
 */
public final class GalleryActionClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public GalleryActionClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        FeedUiView target = (FeedUiView) this.owner;
        Bus bus = target.bus;
        int feedId = target.feedId;
        bus.post(new FeedEvents.MoreTapped(feedId));
        return;
      }
      case 1: {
        FeedUiView target = (FeedUiView) this.owner;
        Bus bus = target.bus;
        int feedId = target.feedId;
        bus.post(new FeedEvents.CommentTapped(feedId));
        return;
      }
      case 2: {
        FeedUiView target = (FeedUiView) this.owner;
        Bus bus = target.bus;
        int feedId = target.feedId;
        boolean isSaved = target.isSaved;
        int adapterPosition = target.adapterPosition;
        // Sends the save state as it was before the tap together with the adapter position, so the
        // receiver can toggle and update that row.
        bus.post(new FeedEvents.SaveToggled(feedId, isSaved, adapterPosition));
        return;
      }
      case 3: {
        FeedUiView target = (FeedUiView) this.owner;
        Bus bus = target.bus;
        int feedId = target.feedId;
        int feedScore = target.feedScore;
        String userId = target.userId;
        // A user tap needs a user id; a null id fails with a NullPointerException instead of
        // posting an event.
        if (userId == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        bus.post(new FeedEvents.UserTapped(feedId, feedScore, userId));
        return;
      }
      default: throw null;
    }
  }
}
