/*
 * A function object that returns the fragment's appComponent Auth each time it is invoked.
 */
package app.core.base.ui.settings

import app.store.mapping.Auth
import io.welsalio.kuko.BaseFragment

class AuthInitializer(private val fragment: BaseFragment) : () -> Auth {
    override fun invoke() = fragment.appComponent.auth
}
