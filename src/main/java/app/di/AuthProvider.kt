/*
 * Builds Auth from the container; reading api, repository, sharedPref and googleSignInClient here
 * forces their lazy construction if not yet done.
 */
package app.di

import app.store.mapping.Auth

class AuthProvider(private val dependencies: Dependencies): () -> Auth {
    override fun invoke(): Auth = Auth(
            dependencies.context,
            dependencies.sharedPref,
            dependencies.api,
            dependencies.repository,
            dependencies.fcmToken,
            dependencies.googleSignInClient
    )
}
