/*
 * Central container that builds the app's services from one Context. Most services are lazy
 * properties backed by provider classes that receive this container and read other properties from
 * it, so a first access cascades: reading auth builds api, sharedPref, googleSignInClient and
 * repository, and repository in turn builds db and videoProxy. Provider dependencies must stay
 * acyclic, since a property read during its own initialisation would recurse.
 */
package app.di

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import io.welsalio.kuko.R
import io.welsalio.kuko.infra.db.Db
import app.auth.KakaoSDKAdapter
import app.auth.api.ApiManager
import app.store.mapping.Auth
import app.feed.FeedRepository
import app.pref.SharedPref
import io.reactivex.Observable
import io.reactivex.Single

class Dependencies(val context: Context) {

    /**
     * Built eagerly because GoogleSignInClientProvider reads it; it requests an ID token for the
     * web client id resource.
     */
    val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.default_web_client_id))
        .requestEmail()
        .build()

    val db: Db by lazy(DatabaseProvider(this))
    val sharedPref: SharedPref by lazy(SharedPrefProvider(this))
    val api: ApiManager by lazy(ApiProvider(this))
    val googleSignInClient: GoogleSignInClient by lazy(GoogleSignInClientProvider(this))
    val auth: Auth by lazy(AuthProvider(this))
    val repository: FeedRepository by lazy(RepositoryProvider(this))
    val kakaoSDKAdapter: KakaoSDKAdapter by lazy(KakaoSdkAdapterProvider(this))
    // The token is fetched once and replayed to every later subscriber
    val fcmToken: Observable<String> = Single.create(FcmTokenSource)
            .toObservable().replay(1).autoConnect()
    val firebaseAnalytics: FirebaseAnalytics by lazy(FirebaseAnalyticsProvider(this))

    val videoProxy: HttpProxyCacheServer by lazy(VideoProxyProvider(this))

}
