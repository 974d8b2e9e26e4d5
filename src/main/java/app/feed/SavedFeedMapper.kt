package app.feed

import app.auth.api.UserModel
import app.db.dao.User
import io.reactivex.functions.Function

class SavedFeedMapper(
        private val user: UserModel,
        private val usersMapper: CurationUsersMapper
) : Function<Pair<List<Any>, Any>, Pair<User, List<Any>>> {
    /**
     * Keeps only the feed list; the second pair element is discarded.
     */
    override fun apply(o: Pair<List<Any>, Any>): Pair<User, List<Any>> = o.let { Pair(usersMapper.repository.toUser(user), it.first) }
}
