/*
 * Supplies the lazy errorConverter, which uses Retrofit's registered Gson converter to parse HTTP
 * error bodies into ApiErrorResponse for RetryErrorMapper.
 */
package app.auth.api

import okhttp3.ResponseBody

class ErrorConverterProvider(private val manager: ApiManager) : () -> retrofit2.Converter<ResponseBody, ApiErrorResponse> {
    override fun invoke(): retrofit2.Converter<ResponseBody, ApiErrorResponse> {
        return manager.retrofit.responseBodyConverter(ApiErrorResponse::class.java, ApiErrorResponse::class.java.annotations)
    }
}
