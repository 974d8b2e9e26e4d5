package io.welsalio.kuko.ui.tag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import unnamed.ProfileFeedType

/**
 * The tag's feed tabs; the backend offers one kind of tag feeds, the popular ones.
 */
class TagPagerAdapter(fm: FragmentManager, private val tagId: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Exactly one tab; getItem ignores position.
     */
    override fun getCount(): Int = 1

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
     */
    override fun getItem(position: Int): Fragment = TagFeedsFragment.newInstance(tagId, ProfileFeedType.POPULAR_TAGGED)

    /**
     * Only the current tab is resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).
     */
    override fun getPageTitle(position: Int): CharSequence = "인기 게시물"
}
