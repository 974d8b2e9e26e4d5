/*
 * Runs after a user has been stored. It navigates from the search screen to that user's profile,
 * passing the user's id under "userId".
 */
package app.core.base.ui.search

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.db.dao.User
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * Once the user is saved, opens the profile.
 */
class UserInsertConsumer(private val fragment: SearchFragment, private val user: User) : Consumer<Long> {
    override fun accept(rowId: Long) {
        val args = Bundle()
        args.putInt("userId", user.id)
        // Every profile opened from this consumer receives -1 as feedId.
        args.putInt("feedId", -1)
        fragment.findNavController().navigate(R.id.action_searchFragment_to_profileFragment, args)
    }
}
