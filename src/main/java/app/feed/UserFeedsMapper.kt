/*
 * Pairs the captured user, converted by the repository's toUser, with the list in the incoming
 * pair and drops the pair's second value.
 */
package app.feed

import app.auth.api.UserModel
import app.db.dao.User
import io.reactivex.functions.Function

class UserFeedsMapper(
        private val user: UserModel,
        private val usersMapper: CurationUsersMapper
) : Function<Pair<List<Any>, Any>, Pair<User, List<Any>>> {
    override fun apply(pair: Pair<List<Any>, Any>): Pair<User, List<Any>> = pair.let { Pair(usersMapper.repository.toUser(user), it.first) }
}
