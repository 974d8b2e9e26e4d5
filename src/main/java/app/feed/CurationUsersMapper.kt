package app.feed

import app.auth.api.Section
import app.auth.api.UserModel
import io.reactivex.Single
import io.reactivex.functions.Function
import unnamed.ProfileFeedType

/**
 * Pairs each user of a user curation with their posted feeds as tiles.
 */
class CurationUsersMapper(
        val repository: FeedRepository
) : Function<Section<UserModel>, Single<Any>> {
    override fun apply(curation: Section<UserModel>): Single<Any> {
        // Null users are dropped. Each remaining user costs one profile request.
        val singles = curation.elements.filterNotNull().map { user ->
            repository.getProfileFeeds(ProfileFeedType.POSTED, user.id, null).map(UserFeedsMapper(user, this))
        }
        // Fails if any profile request fails. The results keep the users' order.
        return Single.zip(singles, CurationZipper(curation))
    }
}
