/*
 * Reads the Auth from the fragment's app component on every call instead of holding it.
 */
package app.notification.ui

import app.store.mapping.Auth
import io.welsalio.kuko.ui.notification.NotificationFragment

class NotificationAuthProvider(
    private val fragment: NotificationFragment
) : () -> Auth {

    /**
     * Returns the app's Auth.
     */
    override fun invoke(): Auth = fragment.appComponent.auth
}
