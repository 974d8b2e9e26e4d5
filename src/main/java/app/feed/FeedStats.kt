package app.feed

import app.db.dao.User

/**
 * Rating stats of one feed: counts per score 1..5 (index 0..4) by gender, and the users who rated it.
 */
data class FeedStats(
    val femaleCounts: List<Int>,
    val maleCounts: List<Int>,
    val users: List<User>
)
