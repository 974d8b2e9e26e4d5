/*
 * Persists sign-in state in SharedPreferences under two keys. Writes use apply(), so they reach
 * disk asynchronously, while later reads through prefs see the new value at once.
 */
package app.pref

import android.content.SharedPreferences
import unnamed.IdentityProvider

/**
 * The signed-in user's id and identity provider; -1 and IDENTITY_PROVIDER_NONE when signed out.
 */
class SharedPref(private val prefs: SharedPreferences) {

    var userId: Int
        get() = prefs.getInt(KEY_USER_ID, -1)
        set(value) = prefs.edit().putInt(KEY_USER_ID, value).apply()

    /**
     * A stored number that forNumber does not recognise falls back to IDENTITY_PROVIDER_NONE.
     */
    fun getIdentityProvider(): IdentityProvider =
            IdentityProvider.forNumber(prefs.getInt(KEY_IDENTITY_PROVIDER, 0)) ?: IdentityProvider.IDENTITY_PROVIDER_NONE

    fun setIdentityProvider(identityProvider: IdentityProvider) =
            prefs.edit().putInt(KEY_IDENTITY_PROVIDER, identityProvider.number).apply()

    /**
     * Removes both keys, so the getters return their defaults again.
     */
    fun clear() = prefs.edit().remove(KEY_USER_ID).remove(KEY_IDENTITY_PROVIDER).apply()

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_IDENTITY_PROVIDER = "identityProvider"
    }
}
