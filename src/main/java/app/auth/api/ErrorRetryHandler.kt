/*
 * Feeds each error of a retried call to RetryErrorMapper. retryWhen calls apply once per
 * subscription, so each request gets its own counter and at most one re-sign-in.
 */
package app.auth.api

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger
import org.reactivestreams.Publisher

class ErrorRetryHandler(val manager: ApiManager) : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<*> {
        val retryCount = AtomicInteger()
        return errors.flatMap(RetryErrorMapper(this, retryCount))
    }
}
