/*
 * Supplies the lazy retrofit, taking the base URL from a string resource and forcing creation of
 * the manager's okHttpClient. The Rx adapter enables Single and Completable return types, and Gson
 * parses both success and error bodies.
 */
package app.auth.api

import com.google.gson.Gson
import io.welsalio.kuko.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(private val manager: ApiManager) : () -> Retrofit {
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(manager.context.getString(R.string.api_base_url))
                .client(manager.okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
    }
}
