/*
 * Posts ClearQueryIntent to the Bus held in bus for both kind 0 and kind 1, so the two kinds are
 * interchangeable; other kinds throw.
 */
package unnamed;

import android.view.View;

import app.client.core.ui.query.intent.ClearQueryIntent;
import io.welsalio.kuko.arch.Bus;

public final class SingleEventClickListener implements View.OnClickListener {
  public final int kind;

  /**
   * Cast to Bus on every click, not at construction.
   */
  public final Object bus;

  public SingleEventClickListener(int kind, Object bus) {
    this.kind = kind;
    this.bus = bus;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        ((Bus) this.bus).post(ClearQueryIntent.INSTANCE);
        return;
      }
      case 1: {
        ((Bus) this.bus).post(ClearQueryIntent.INSTANCE);
        return;
      }
      default: throw null;
    }
  }
}
