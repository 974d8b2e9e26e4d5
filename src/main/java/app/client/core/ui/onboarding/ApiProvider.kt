/*
 * Gets ApiManager from the fragment's app component on each call.
 */
package app.client.core.ui.onboarding

import app.auth.api.ApiManager
import io.welsalio.kuko.BaseFragment

class ApiProvider(private val fragment: BaseFragment) : () -> ApiManager {
    override fun invoke() = fragment.appComponent.api
}
