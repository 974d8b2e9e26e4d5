/*
 * Each notification kind is a subclass sharing time, feed id, actor id and an optional actor name.
 * Kinds without an acting user pass -1 as userId and null as the name. Welcome also passes -1 as
 * feedId.
 */
package app.feed

import java.util.Date

/**
 * A notification as the list shows it. userName() is null for a withdrawn user.
 */
sealed class FeedNotification(
        val createdAt: Date,
        val feedId: Int,
        val userId: Int,
        private val userName: String?
) {
    /**
     * The name is exposed only through this method. It is always null for ScoreOpened, Ranking and
     * Welcome.
     */
    fun userName(): String? = userName

    class Like(createdAt: Date, feedId: Int, userId: Int, userName: String?,
               val imageUrl: String, val link: String, val text: String) : FeedNotification(createdAt, feedId, userId, userName)

    class Comment(createdAt: Date, feedId: Int, userId: Int, userName: String?,
                  val imageUrl: String, val link: String, val text: String) : FeedNotification(createdAt, feedId, userId, userName)

    /**
     * Carries the score given as points, where Like and Comment carry text.
     */
    class Rating(createdAt: Date, feedId: Int, userId: Int, userName: String?,
                 val imageUrl: String, val link: String, val points: Int) : FeedNotification(createdAt, feedId, userId, userName)

    class ScoreOpened(createdAt: Date, feedId: Int, val imageUrl: String) : FeedNotification(createdAt, feedId, -1, null)

    /**
     * Has no actor; it carries the feed's image with a title and a rank.
     */
    class Ranking(createdAt: Date, feedId: Int, val imageUrl: String, val title: String, val rank: Int) : FeedNotification(createdAt, feedId, -1, null)

    class Welcome(createdAt: Date) : FeedNotification(createdAt, -1, -1, null)
}
