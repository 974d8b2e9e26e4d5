/*
 * Handles taps on a feed statistics entry: kind 0 posts a share event for the entry's report, and
 * kind 1 posts an open-user event for its feed and user. Both kinds first require a non-null
 * userId and otherwise show a fixed toast using the ViewGroup's context; any other kind throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import app.client.core.ui.stats.FeedStat;
import app.client.core.ui.stats.StatEvents;
import io.welsalio.kuko.arch.Bus;
import app.util.DpUtils;

public final class FeedClickListener implements View.OnClickListener {
  public final int kind;
  public final Object item;
  public final Object bus;
  public final Object view;

  public FeedClickListener(int kind, Object item, Object bus, Object view) {
    this.kind = kind;
    this.item = item;
    this.bus = bus;
    this.view = view;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        FeedStat feed = (FeedStat) this.item;
        // for this kind the root view is held in "bus" and the bus in "view"
        if (feed.userId != null) ((Bus) this.view).post(new StatEvents.Share(feed.reportId));else DpUtils.showToast(((ViewGroup) this.bus).getContext(), "탈퇴한 유저입니다");
        return;
      }
      case 1: {
        FeedStat feed = (FeedStat) this.item;
        String userId = feed.userId;
        // Kind 1 keeps the usual order, with the bus in bus and the root view in view.
        if (userId != null) ((Bus) this.bus).post(new StatEvents.OpenUser(feed.feedId, userId));else DpUtils.showToast(((ViewGroup) this.view).getContext(), "탈퇴한 유저입니다");
        return;
      }
      default: throw null;
    }
  }
}
