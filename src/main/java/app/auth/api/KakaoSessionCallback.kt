/*
 * Bridges Kakao session results to a Single. An opened session emits true, and a failure is logged
 * to Crashlytics and then emitted as the error, which must be non-null.
 */
package app.auth.api

import com.crashlytics.android.Crashlytics
import com.kakao.auth.ISessionCallback
import com.kakao.util.exception.KakaoException
import io.reactivex.SingleEmitter

class KakaoSessionCallback(private val emitter: SingleEmitter<Boolean>) : ISessionCallback {
    override fun onSessionOpenFailed(error: KakaoException?) {
        Crashlytics.logException(error)
        emitter.onError(error!!)
    }

    override fun onSessionOpened() = emitter.onSuccess(true)
}
