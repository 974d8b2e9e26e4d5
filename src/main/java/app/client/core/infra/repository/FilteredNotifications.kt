package app.client.core.infra.repository

import app.auth.api.NotificationModel
import app.feed.FeedNotification
import app.feed.FeedRepository
import io.reactivex.functions.Function
import java.util.Date

/**
 * Turns the server's notifications into list items; kinds the list does not know are dropped.
 * The feed picture is the preview (link); the one who acted gives the avatar (imageUrl).
 */
class FilteredNotifications(
        private val repository: FeedRepository
) : Function<List<NotificationModel>, List<FeedNotification>> {
    override fun apply(list: List<NotificationModel>): List<FeedNotification> = list.mapNotNull {
        // createdAt is in seconds and may have a fraction. For example, 1.5 gives 1500 ms, and any
        // fraction below a millisecond is truncated.
        val createdAt = Date((it.createdAt * 1000).toLong())
        // For a withdrawn user, userId is -1, the name is null and the avatar is an empty string.
        val userId = it.user?.id ?: -1
        val userName = it.user?.name
        val avatar = it.user?.imageUrl ?: ""
        // Types 4 to 6 carry no acting user. Unknown types give null, and mapNotNull drops them
        // while keeping the order of the rest.
        when (it.type) {
            1 -> FeedNotification.Like(createdAt, it.feedId, userId, userName, avatar, it.feedImageUrl, it.text)
            2 -> FeedNotification.Comment(createdAt, it.feedId, userId, userName, avatar, it.feedImageUrl, it.text)
            3 -> FeedNotification.Rating(createdAt, it.feedId, userId, userName, avatar, it.feedImageUrl, it.points)
            4 -> FeedNotification.ScoreOpened(createdAt, it.feedId, it.feedImageUrl)
            5 -> FeedNotification.Ranking(createdAt, it.feedId, it.feedImageUrl, it.title, it.rank)
            6 -> FeedNotification.Welcome(createdAt)
            else -> null
        }
    }
}
