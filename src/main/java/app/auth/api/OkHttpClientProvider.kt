/*
 * Supplies the lazy okHttpClient and adds an AuthInterceptor, built from the manager's context and
 * preferences, to every request.
 */
package app.auth.api

import okhttp3.OkHttpClient

class OkHttpClientProvider(private val manager: ApiManager) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(manager.context, manager.sharedPref))
                .build()
    }
}
