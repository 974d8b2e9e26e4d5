package app.di

import app.auth.api.ApiManager as Api

/**
 * Api needs sharedPref and googleSignInClient, so reading api builds both.
 */
class ApiProvider(private val dependencies: Dependencies): () -> Api {
    override fun invoke() = Api(dependencies.context, dependencies.sharedPref, dependencies.googleSignInClient)
}
