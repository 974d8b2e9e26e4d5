package app.db.dao

import io.reactivex.Single

/**
 * The user table (implemented by UserDaoImpl).
 */
interface UserDao {
    /**
     * Every method returns a Single that the caller must subscribe to.
     */
    fun insertUser(user: User): Single<Long>
    fun deleteUser(id: Int): Single<Int>
    fun getAllUsers(): Single<List<User>>
}
