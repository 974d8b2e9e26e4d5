/*
 * Adds identity headers to outgoing OkHttp requests. intercept reads the stored provider from
 * SharedPref, asks getAccessToken for that provider's current token from its own SDK, and sends a
 * rebuilt copy of the request carrying both headers. getAccessToken sits in the companion object
 * and needs only a context, so it can be called without an interceptor instance.
 */
package app.auth.api

import android.content.Context
import app.pref.SharedPref
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.kakao.auth.Session
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.IdentityProvider

/**
 * Sends the stored identity provider and its current access token with every request; a signed-out
 * user's requests go without them.
 */
class AuthInterceptor(private val context: Context, private val sharedPref: SharedPref) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val identityProvider = sharedPref.getIdentityProvider()
        // A provider outside the three cases, or an SDK with no current token, gives null, and the
        // original request goes through unchanged.
        val token = getAccessToken(context, identityProvider)
                ?: return chain.proceed(chain.request())
        // The provider is sent as its number field in decimal text, not as the enum name.
        return chain.proceed(chain.request().newBuilder()
                .header("X-Identity-Provider", identityProvider.number.toString())
                .header("X-Access-Token", token)
                .build())
    }

    companion object {
        fun getAccessToken(context: Context, identityProvider: IdentityProvider): String? =
                when (identityProvider) {
                    // For Google the last signed-in account's ID token is used, not an OAuth
                    // access token.
                    IdentityProvider.IDENTITY_PROVIDER_GOOGLE -> GoogleSignIn.getLastSignedInAccount(context)?.idToken
                    IdentityProvider.IDENTITY_PROVIDER_FACEBOOK -> AccessToken.getCurrentAccessToken()?.token
                    IdentityProvider.IDENTITY_PROVIDER_KAKAO -> Session.getCurrentSession().tokenInfo?.accessToken
                    else -> null
                }
    }
}
