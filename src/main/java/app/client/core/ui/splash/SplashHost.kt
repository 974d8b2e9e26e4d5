package app.client.core.ui.splash

import android.view.View
import io.welsalio.kuko.BaseFragment

/**
 * The splash screen as SplashNavigator sees it: the view it finds the NavController from.
 */
abstract class SplashHost : BaseFragment() {
    /**
     * Reading root before it is assigned throws.
     */
    lateinit var root: View
}
