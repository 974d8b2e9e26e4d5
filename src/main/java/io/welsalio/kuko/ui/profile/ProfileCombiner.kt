package io.welsalio.kuko.ui.profile

import app.db.dao.User
import io.reactivex.functions.BiFunction

/**
 * Pairs the profile's user with its feed counts (posted, rated, saved).
 */
internal object ProfileCombiner : BiFunction<User, List<Int>, Pair<User, List<Int>>> {
    /**
     * Passes both values through as given; the counts are neither checked nor reordered.
     */
    override fun apply(user: User, counts: List<Int>): Pair<User, List<Int>> = Pair(user, counts)
}
