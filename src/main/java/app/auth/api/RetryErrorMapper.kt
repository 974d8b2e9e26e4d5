package app.auth.api

import io.welsalio.kuko.infra.api.ApiException
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.HttpException

/**
 * Maps each request error to a retry or a final failure. retryCount is shared per subscription, so
 * at most one re-sign-in happens.
 */
class RetryErrorMapper(private val parent: ErrorRetryHandler,
                       private val retryCount: AtomicInteger) : Function<Throwable, Flowable<out Any>> {
    override fun apply(e: Throwable): Flowable<out Any> {
        if (e is HttpException) {
            val errorBody = e.response()!!.errorBody()
            // An empty body (contentLength 0) can't be parsed, so the raw error passes
            // through.
            if (errorBody != null && errorBody.contentLength() != 0L) {
                val httpUrl = e.response()!!.raw().request.url
                val errorResponse = parent.manager.errorConverter.convert(errorBody)!!
                // Signs in again once when the access token was rejected, which lets the request be retried.
                if (retryCount.getAndIncrement() == 0
                        && e.code() == 400
                        && errorResponse.type == "authInvalidAccessTokenError") {
                    // A successful sign-in emits a value, which makes retryWhen resubscribe to the
                    // original request.
                    return parent.manager.getSignInStatus().toFlowable()
                } else {
                    // Wraps the server's error type and message along with the failing URL.
                    return Flowable.error(ApiException(httpUrl.toString(), errorResponse.type, errorResponse.message))
                }
            }
        }
        return Flowable.error(e)
    }
}
