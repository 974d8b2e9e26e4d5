/*
 * Wraps the default SharedPreferences of the container's Context in a SharedPref, created once
 * through lazy.
 */
package app.di

import android.preference.PreferenceManager
import app.pref.SharedPref

class SharedPrefProvider(private val dependencies: Dependencies): () -> SharedPref {
    override fun invoke(): SharedPref = PreferenceManager.getDefaultSharedPreferences(dependencies.context).let(::SharedPref)
}
