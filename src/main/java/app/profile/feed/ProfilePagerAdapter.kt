/*
 * Supplies the profile screen's tabs. Each page is a ProfileHostFragment for one feed type, titled
 * with a label and the matching entry of counts. Three tabs are shown when userId is -1, otherwise
 * two, so counts needs at least as many entries as getCount returns.
 */
package app.profile.feed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util.formatCount
import unnamed.ProfileFeedType

internal class ProfilePagerAdapter constructor(
    fm: FragmentManager,
    context: Context,
    private val userId: Int,
    private val counts: List<Int>,
    private val userName: String
) : FragmentPagerAdapter(fm) {

    /**
     * With userId -1 the SAVED tab is added as a third page; any other id leaves only POSTED and
     * RATED.
     */
    override fun getCount() = if (userId == -1) 3 else 2

    override fun getItem(position: Int): Fragment {
        // Positions must match the titles in getPageTitle(position); anything past 1 falls through to SAVED.
        val type = when (position) {
            0 -> ProfileFeedType.POSTED
            1 -> ProfileFeedType.RATED
            else -> ProfileFeedType.SAVED
        }
        return ProfileHostFragment.newInstance(userId, type, userName)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            // counts is read by position, so its order must be posted, rated, saved.
            0 -> "게시물 ${counts[0].formatCount()}"
            1 -> "평가내역 ${counts[1].formatCount()}"
            else -> "저장함 ${counts[2].formatCount()}"
        }
    }
}
