/*
 * Supplies the FirebaseAnalytics instance for the container's Context; the container caches it
 * lazily.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsProvider(private val dependencies: Dependencies) : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics = FirebaseAnalytics.getInstance(dependencies.context)
}
