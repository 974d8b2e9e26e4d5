package app.store.mapping

import android.content.Context
import app.auth.api.ApiManager
import app.auth.api.AuthInterceptor
import app.auth.api.SignInRequest
import app.feed.FeedRepository
import app.pref.SharedPref
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.kakao.auth.Session
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import unnamed.IdentityProvider

/**
 * The signed-in state: backend sign-in after an identity provider succeeded, and sign-out.
 */
class Auth(
        private val context: Context,
        private val sharedPref: SharedPref,
        private val api: ApiManager,
        private val repository: FeedRepository,
        private val fcmToken: Observable<String>,
        private val googleSignInClient: GoogleSignInClient
) {
    /**
     * -1 is what SharedPref returns when no user id is stored.
     */
    fun isLoggedIn(): Boolean = sharedPref.userId != -1

    /**
     * Signs in to the backend with the provider's current token and the FCM token, keeps the user
     * id and provider, and copies the user's ratings, saves and comment likes to this device.
     * Emits whether the user is new.
     */
    fun signIn(identityProvider: IdentityProvider): Single<Boolean> {
        // With no provider token, this fails without ever calling the backend.
        val token = AuthInterceptor.getAccessToken(context, identityProvider)
                ?: return Single.error(IllegalStateException("No token for $identityProvider"))
        // Waits for the first FCM token. If the source completes without one, an empty string is
        // sent instead.
        return fcmToken.first("")
                .flatMap { api.applySchedulers(api.retrofitApi.signIn(SignInRequest(identityProvider.number, token, it))) }
                .flatMap { response ->
                    sharedPref.userId = response.userId
                    // Stored only after the backend accepts the sign-in. signOut reads it to pick
                    // which SDK to sign out of.
                    sharedPref.setIdentityProvider(identityProvider)
                    // The user id is already stored here, so if the sync fails the Single errors
                    // but isLoggedIn() stays true.
                    repository.syncUserData().map { response.isNewUser }
                }
    }

    /**
     * Signs out of the provider and forgets the user and the local tables.
     */
    fun signOut(): Completable {
        // Must be read before clear() below resets the provider to NONE.
        when (sharedPref.getIdentityProvider()) {
            IdentityProvider.IDENTITY_PROVIDER_GOOGLE -> googleSignInClient.signOut()
            IdentityProvider.IDENTITY_PROVIDER_FACEBOOK -> LoginManager.getInstance().logOut()
            IdentityProvider.IDENTITY_PROVIDER_KAKAO -> Session.getCurrentSession().close()
            else -> Unit
        }
        // Cleared synchronously, so isLoggedIn() is false as soon as signOut returns, even if the
        // Completable is never subscribed.
        sharedPref.clear()
        // clearAllTables runs only on subscription, on the io scheduler. Room refuses to run it on
        // the main thread.
        return Completable.fromAction { repository.database.clearAllTables() }.subscribeOn(Schedulers.io())
    }
}
