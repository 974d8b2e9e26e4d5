/*
 * Posts feed actions for the FeedUiView held as owner, each event keyed by that view's feedId:
 * rating, comment, save toggle or more-menu for kinds 0 to 3. Fields are read at click time, so
 * each event reflects the view's current binding rather than its state when the listener was made.
 */
package unnamed;

import android.view.View;

import app.client.core.ui.feeds.FeedEvents;
import app.feeds.FeedUiView;
import kotlin.jvm.internal.Intrinsics;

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
        target.bus.post(new FeedEvents.RatingTapped(target.feedId));
        return;
      }
      case 1: {
        FeedUiView target = (FeedUiView) this.owner;
        target.bus.post(new FeedEvents.CommentTapped(target.feedId));
        return;
      }
      case 2: {
        FeedUiView target = (FeedUiView) this.owner;
        target.bus.post(new FeedEvents.SaveToggled(target.feedId, target.isSaved, target.adapterPosition));
        return;
      }
      case 3: {
        FeedUiView target = (FeedUiView) this.owner;
        String userId = target.userId;
        // A null userId aborts with a NullPointerException, so the more-menu event is never posted
        // without a user.
        if (userId == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        target.bus.post(new FeedEvents.MoreTapped(target.feedId, target.feedScore, userId));
        return;
      }
      default: throw null;
    }
  }
}
