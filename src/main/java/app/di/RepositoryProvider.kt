/*
 * Builds FeedRepository, which forces construction of api, db, sharedPref and videoProxy on the
 * first repository read.
 */
package app.di

import app.feed.FeedRepository

class RepositoryProvider(private val dependencies: Dependencies) : () -> FeedRepository{
    override fun invoke(): FeedRepository =
            FeedRepository(dependencies.api, dependencies.db, dependencies.sharedPref, dependencies.videoProxy)
}
