package app.profile.feed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.ProfileFeedType

internal class ProfilePagerAdapter constructor(
    fm: FragmentManager,
    context: Context,
    private val userId: Int,
    counts: List<Int>,
    private val userName: String
) : b.l.a.z(fm) {

    /**
     * A userId of -1 adds the third SAVED tab; any other id shows only POSTED and RATED.
     */
    override fun a() = if (userId == -1) 3 else 2

    override fun c(position: Int): Fragment {
        // Positions must match the titles in a(position); anything past 1 falls through to SAVED.
        val type = when (position) {
            0 -> ProfileFeedType.POSTED
            1 -> ProfileFeedType.RATED
            else -> ProfileFeedType.SAVED
        }
        return ProfileHostFragment.newInstance(userId, type, userName)
    }

    override fun a(position: Int): CharSequence {
        return when (position) {
            0 -> "게시물"
            1 -> "평가내역"
            else -> "저장함"
        }
    }
}
