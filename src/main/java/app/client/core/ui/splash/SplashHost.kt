package app.client.core.ui.splash

import android.view.View

/**
 * The splash screen as SplashNavigator sees it: the view it finds the NavController from.
 */
interface SplashHost {
    val root: View
}
