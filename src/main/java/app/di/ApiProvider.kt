package app.di

import app.auth.api.ApiManager

/**
 * ApiManager needs sharedPref and googleSignInClient, so reading api builds both.
 */
class ApiProvider(private val dependencies: Dependencies): () -> ApiManager {
    override fun invoke() = ApiManager(dependencies.context, dependencies.sharedPref, dependencies.googleSignInClient)
}
