/*
 * Runnable that leaves the splash screen through the navigation graph. Kind 0 navigates to
 * onboarding and kind 1 to the feeds screen, both through the NavController found from the host's
 * root view.
 */
package unnamed;

import androidx.navigation.Navigation;

import app.client.core.ui.splash.SplashHost;
import io.welsalio.kuko.R;

public final class SplashNavigator implements Runnable {
  public final int kind;
  public final Object host;

  public SplashNavigator(int kind, Object host) {
    this.kind = kind;
    this.host = host;
  }

  @Override public final void run() {
    switch (this.kind) {
      case 0: {
        SplashHost host = (SplashHost) this.host;
        // Throws IllegalStateException if root has no NavController in its view hierarchy.
        Navigation.findNavController(host.root).navigate(R.id.action_splashFragment_to_onBoardingFragment, null);
        return;
      }
      case 1: {
        SplashHost host = (SplashHost) this.host;
        Navigation.findNavController(host.root).navigate(R.id.action_splashFragment_to_feedsFragment, null);
        return;
      }
      default: throw null;
    }
  }
}
