package app.di

import app.feed.FeedRepository as Repository

/**
 * Builds the repository from api, db, sharedPref and videoProxy.
 */
class RepositoryProvider(private val dependencies: Dependencies) : () -> Repository{
    override fun invoke(): Repository =
            Repository(dependencies.api, dependencies.db, dependencies.sharedPref, dependencies.videoProxy)
}
