/*
 * Creates the Google sign-in client from the container's Context and signInOptions, which is
 * already set because it is built eagerly.
 */
package app.di

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient

class GoogleSignInClientProvider(private val dependencies: Dependencies) : () -> GoogleSignInClient {
    override fun invoke(): GoogleSignInClient = GoogleSignIn.getClient(dependencies.context, dependencies.signInOptions)
}
