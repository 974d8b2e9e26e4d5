package io.welsalio.kuko.ui.profile

import app.db.dao.User
import app.profile.feed.ProfileHeaderEvent
import app.profile.feed.ProfilePagerAdapter
import io.reactivex.functions.Consumer

/**
 * First load: the tabs with their counts, then the header. The own profile's tabs get an empty
 * userName, which their headings and tiles read as "mine".
 */
internal class ProfileLoadObserver(
    private val fragment: ProfileFragment,
    private val userId: Int
) : Consumer<Pair<User, List<Int>>> {

    override fun accept(pair: Pair<User, List<Int>>) {
        val (user, counts) = pair
        // The search key is stored first, before the pager and header are set up.
        fragment.searchKey = user.searchKey
        // userId -1 is the signed-in user, whose tabs get an empty userName.
        val adapter = ProfilePagerAdapter(
            fragment.childFragmentManager,
            fragment.requireContext(),
            userId,
            counts,
            if (userId == -1) "" else user.name
        )
        fragment.profilePagerAdapter = adapter
        // The pager gets its adapter before the header event, so the tabs exist when the header
        // fills.
        fragment.viewPager.adapter = adapter
        // The header event is posted last, after the tabs are in place.
        fragment.bus.post(ProfileHeaderEvent.GetUserSuccess(user))
    }
}
