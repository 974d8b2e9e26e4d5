/*
 * Turns taps on five star views into rating events: each listener is built with a kind from 0 to 4
 * and, when clicked, posts a RatingChanged event to the Bus held in bus. The rating is kind plus
 * one, so kind 2 posts a three-star rating. Feed id and position are read from the
 * StarRatingLayout at click time, so a rebound layout reports its new row.
 */
package unnamed;

import android.view.View;

import app.client.core.ui.controls.RatingEvents;
import app.ui.controls.StarRatingLayout;
import io.welsalio.kuko.arch.Bus;

public final class StarClickListener implements View.OnClickListener {
  public final int kind;

  /**
   * The StarRatingLayout whose feedId and position go into each event.
   */
  public final Object owner;

  /**
   * Cast to Bus on each click.
   */
  public final Object bus;

  public StarClickListener(int kind, Object owner, Object bus) {
    this.kind = kind;
    this.owner = owner;
    this.bus = bus;
  }

  /**
   * The event carries the layout's feed id and adapter position alongside the tapped star
   * value; kinds outside 0..4 throw.
   */
  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        StarRatingLayout target = (StarRatingLayout) this.owner;
        ((Bus) this.bus).post(new RatingEvents.RatingChanged(target.feedId, target.position, 1));
        return;
      }
      case 1: {
        StarRatingLayout target = (StarRatingLayout) this.owner;
        ((Bus) this.bus).post(new RatingEvents.RatingChanged(target.feedId, target.position, 2));
        return;
      }
      case 2: {
        StarRatingLayout target = (StarRatingLayout) this.owner;
        ((Bus) this.bus).post(new RatingEvents.RatingChanged(target.feedId, target.position, 3));
        return;
      }
      case 3: {
        StarRatingLayout target = (StarRatingLayout) this.owner;
        ((Bus) this.bus).post(new RatingEvents.RatingChanged(target.feedId, target.position, 4));
        return;
      }
      case 4: {
        StarRatingLayout target = (StarRatingLayout) this.owner;
        ((Bus) this.bus).post(new RatingEvents.RatingChanged(target.feedId, target.position, 5));
        return;
      }
      default: throw null;
    }
  }
}
