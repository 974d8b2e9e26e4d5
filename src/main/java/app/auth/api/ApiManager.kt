/*
 * Builds the HTTP stack lazily and exposes Rx calls to the API service. The okHttpClient field is
 * created first, then retrofit, then retrofitApi and errorConverter, each on first use, and each
 * provider reads the earlier field back from this manager. Each public call goes through
 * applySchedulers, which runs it on the IO scheduler and hands failures to ErrorRetryHandler. On a
 * first HTTP 400 whose error type is authInvalidAccessTokenError, getSignInStatus silently signs
 * in again with the provider saved in preferences, and the request is then resubscribed.
 */
package app.auth.api

import android.content.Context
import app.pref.SharedPref
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import unnamed.IdentityProvider

/**
 * Manager for access to the api service.
 */
class ApiManager(
        val context: Context,
        val sharedPref: SharedPref,
        googleSignInClient: GoogleSignInClient) {
    /**
     * Holds the Kakao callback registered by the latest kakaoSignInStatus subscription so that
     * SessionCallbackRemover can detach it.
     */
    var sessionCallback: ISessionCallback? = null
    val okHttpClient by lazy(OkHttpClientProvider(this))
    val retrofit by lazy(RetrofitProvider(this))
    val retrofitApi by lazy(ApiServiceProvider(this))
    val errorConverter by lazy(ErrorConverterProvider(this))
    /**
     * Single.create is cold, so the silent sign-in starts anew on every subscription, not when
     * this field is built.
     */
    private val googleSignInStatus: Single<Boolean> = Single.create<Boolean> { emitter ->
        googleSignInClient.silentSignIn().addOnCompleteListener(SignInResultListener(emitter))
    }
    private val kakaoSignInStatus: Single<Boolean> = Single.create<Boolean> { emitter ->
        val callback = KakaoSessionCallback(emitter)
        sessionCallback = callback
        Session.getCurrentSession().addCallback(callback)
        // The callback is added before checkAndImplicitOpen so that a result reported during the
        // open still reaches the emitter.
        Session.getCurrentSession().checkAndImplicitOpen()
    }.doFinally(SessionCallbackRemover(this))
    private val facebookSignInStatus: Single<Boolean> = Single.create<Boolean> { emitter ->
        AccessToken.refreshCurrentAccessTokenAsync(FacebookTokenRefreshCallback(emitter))
    }

    fun getSignInStatus(): Single<Boolean> {
        // A provider value other than the three listed fails at once with an error, so the request
        // is not retried.
        return when (sharedPref.getIdentityProvider()) {
            IdentityProvider.IDENTITY_PROVIDER_GOOGLE -> googleSignInStatus
            IdentityProvider.IDENTITY_PROVIDER_FACEBOOK -> facebookSignInStatus
            IdentityProvider.IDENTITY_PROVIDER_KAKAO -> kakaoSignInStatus
            else -> Single.error(Exception("Retry failed"))
        }
    }

    fun requestMediaUpload(mediaType: String): Single<MediaUploadResponse> {
        return applySchedulers(retrofitApi.requestMediaUpload(mediaType))
    }

    fun getFeed(feedId: Int): Single<FeedsResponse> {
        return applySchedulers(retrofitApi.getFeed(feedId))
    }

    fun getProfileFeeds(type: Int, userId: Int?, lastScore: Double?): Single<FeedsResponse> {
        return applySchedulers(retrofitApi.getProfileFeeds(type, userId, lastScore))
    }

    fun updateProfile(profile: ProfileRequest): Single<ProfileResponse> {
        return applySchedulers(retrofitApi.updateProfile(profile))
    }

    fun getCuration(curationId: Int): Single<Section<FeedModel>> {
        return applySchedulers(retrofitApi.getCuration(curationId))
    }

    fun getTagCuration(curationId: Int): Single<Section<TagModel>> {
        return applySchedulers(retrofitApi.getTagCuration(curationId))
    }

    fun getUserCuration(curationId: Int): Single<Section<UserModel>> {
        return applySchedulers(retrofitApi.getUserCuration(curationId))
    }

    fun <T> applySchedulers(single: Single<T>): Single<T> =
            single
                    .subscribeOn(Schedulers.io())
                    .retryWhen(ErrorRetryHandler(this))

}
