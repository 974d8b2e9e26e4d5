/*
 * Maps sign-in screen buttons to intents on the Bus held in bus. Kinds 0, 1 and 2 each post one
 * provider-specific click intent, and kind 3 posts the cancel intent. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.signin.SignInIntent;
import io.welsalio.kuko.arch.Bus;

public final class SignInClickListener implements View.OnClickListener {
  public final int kind;

  public final Object bus;

  public SignInClickListener(int kind, Object bus) {
    this.kind = kind;
    this.bus = bus;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        ((Bus) this.bus).post(SignInIntent.KakaoClicked.INSTANCE);
        return;
      }
      case 1: {
        ((Bus) this.bus).post(SignInIntent.FacebookClicked.INSTANCE);
        return;
      }
      case 2: {
        ((Bus) this.bus).post(SignInIntent.GoogleClicked.INSTANCE);
        return;
      }
      case 3: {
        ((Bus) this.bus).post(SignInIntent.CancelClicked.INSTANCE);
        return;
      }
      default: throw null;
    }
  }
}
