package app.client.core.ui.stats

/**
 * One rater entry of the stats; userId is null for a user who has left.
 */
class FeedStat(@JvmField val userId: String?, @JvmField val reportId: Int, @JvmField val feedId: Int)
