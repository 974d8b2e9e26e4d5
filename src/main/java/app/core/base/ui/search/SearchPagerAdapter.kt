/*
 * Supplies the two search pages to a ViewPager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the page on screen reaches the resumed state.
 */
package app.core.base.ui.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.search.tag.SearchTagFragmentHolder
import app.search.user.SearchFragmentHolder

/**
 * Page 0 shows tags, page 1 users.
 */
class SearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = 2

    /**
     * Any position other than 0, including an out-of-range one, gives the user page. A new
     * fragment instance is built on each call.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SearchTagFragmentHolder()
        else -> SearchFragmentHolder()
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> "태그"
        else -> "사용자"
    }
}
