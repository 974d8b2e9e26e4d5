/*
 * Supplies the lazy retrofitApi by creating the ApiService proxy from the manager's Retrofit.
 */
package app.auth.api

class ApiServiceProvider(private val manager: ApiManager) : () -> ApiService {
    override fun invoke(): ApiService {
        return manager.retrofit.create(ApiService::class.java)
    }
}
