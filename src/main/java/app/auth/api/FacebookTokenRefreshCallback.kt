package app.auth.api

import com.facebook.AccessToken
import com.facebook.FacebookException
import io.reactivex.SingleEmitter

/**
 * Bridges a Facebook access token refresh into a Single that emits true on success.
 */
class FacebookTokenRefreshCallback(private val emitter: SingleEmitter<Boolean>) : AccessToken.AccessTokenRefreshCallback {
    /**
     * The refreshed token is not passed on; only true is emitted.
     */
    override fun OnTokenRefreshed(accessToken: AccessToken?) = emitter.onSuccess(true)

    override fun OnTokenRefreshFailed(exception: FacebookException?) {
        // A null exception still fails the Single, with a generic message.
        emitter.onError(exception ?: FacebookException("Token refresh failed"))
    }
}
