/*
 * Splash dialog button handler: kind 0 hands the click to SplashFragment.onSkipClicked. Kind 1
 * calls finishAffinity, which closes the host activity and the activities below it in the same
 * task that share its affinity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import io.welsalio.kuko.ui.splash.SplashFragment;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object fragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0: {
        SplashFragment fragment = (SplashFragment) this.fragment;
        SplashFragment.onSkipClicked(fragment);
        return;
      }
      case 1: {
        SplashFragment fragment = (SplashFragment) this.fragment;
        Activity hostActivity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case nothing is
        // closed.
        if (hostActivity != null) {
          hostActivity.finishAffinity();
        }
        return;
      }
      default: throw null;
    }
  }

  public SplashDialogListener(int kind, Object fragment) {
    this.kind = kind;
    this.fragment = fragment;
  }
}
