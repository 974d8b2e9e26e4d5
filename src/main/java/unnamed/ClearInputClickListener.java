/*
 * Turns a view click into one of three input actions chosen by the constructor's kind code. The
 * owner is cast at click time to the type that kind needs, and nothing is checked at construction,
 * so a mismatched owner surfaces only as a ClassCastException on the first click.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.client.core.ui.query.intent.ClearQueryIntent;
import app.client.core.ui.search.SearchBar;
import app.ui.controls.SearchBarIntent;
import io.welsalio.kuko.arch.Bus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 expect a Bus and post clear or search events; kind 2 expects a SearchBar and
 * clears its text in place.
 */
public final class ClearInputClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public ClearInputClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        ((Bus) this.owner).post(ClearQueryIntent.INSTANCE);
        return;
      }
      case 1: {
        ((Bus) this.owner).post(SearchBarIntent.SearchRequestedEvent.INSTANCE);
        return;
      }
      case 2: {
        SearchBar target = (SearchBar) this.owner;
        EditText vEditText = target.editText;
        // Fails fast with a named error if the SearchBar's editText field is null, before clear()
        // is reached.
        Intrinsics.checkExpressionValueIsNotNull(vEditText, "vEditText");
        vEditText.getText().clear();
        return;
      }
      default: throw null;
    }
  }
}
