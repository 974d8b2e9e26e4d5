/*
 * Handles search bar clicks by kind: 0 posts a Submit event to the Bus held as owner, and 1 hides
 * the soft keyboard for the SearchBar's editText.
 */
package unnamed;

import android.view.View;

import app.client.core.ui.search.SearchBar;
import app.client.core.ui.search.SearchEvents;
import io.welsalio.kuko.arch.Bus;
import app.util.DpUtils;

public final class SearchClickListener implements View.OnClickListener {
  public final int kind;
  /**
   * Holds a Bus for kind 0 and a SearchBar for kind 1; a mismatch fails only when clicked.
   */
  public final Object owner;

  public SearchClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        ((Bus) this.owner).post(SearchEvents.Submit.INSTANCE);
        return;
      }
      case 1: {
        SearchBar target = (SearchBar) this.owner;
        DpUtils.hideKeyboard(target.editText);
        return;
      }
      default: throw null;
    }
  }
}
