/*
 * Builds a tag screen out of a vertical layout that holds an app bar view, an inflated tag layout
 * with its own AppBarLayout, and a tab strip linked to a ViewPager whose pages are keyed by the
 * navigation argument's tag id. One Bus, created with the fragment, is handed to the app bar view
 * and the app bar presenter and is observed by TagBusListener. The fragment posts TagChanged on it
 * once the tag is known. The tag is fetched from the repository at most once per fragment instance
 * and cached, so a recreated view reposts the cached tag. Tile taps navigate to a feed screen.
 */
package io.welsalio.kuko.ui.tag

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.feed.FeedRepository
import app.util.DpUtils
import app.util.toast
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.db.dao.Tag
import app.ui.controls.AppBarView
import io.welsalio.kuko.ui.tag.TagEvent.TagChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ProfileFeedType

@SuppressLint("CheckResult")
class TagFragment : BaseFragment() {

    /**
     * The listener is subscribed when the fragment is constructed, so the subscription exists
     * before onCreateView posts anything.
     */
    private val bus = Bus(this).also {
        it.observe().subscribe(TagBusListener(this))
    }

    private val tagFragmentArgs by navArgs<TagFragmentArgs>()

    private val repository: FeedRepository by lazy { appComponent.repository }

    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again the next time the view
     * is created.
     */
    private var tagLoaded: Tag? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as MainActivity).hideNavigation()

        // context!! throws if the fragment is detached, which onCreateView does not expect.
        val root = DpUtils.createLinearLayout(context!!, true)
        AppBarView(root, bus, 1, "")

        val view = LayoutInflater
                .from(context!!).inflate(
                        R.layout.fragment_tag, root, false)
        root.addView(view)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.fragment_tag_app_bar_layout)
        TagAppBarPresenter(appBarLayout, bus)

        // Tab strip placed inside the app bar and linked to the pager
        val tabLayoutView = LayoutInflater.from(appBarLayout.context)
                .inflate(R.layout.uiview_tab_layout, appBarLayout, false)
        val tabLayout = tabLayoutView.findViewById<TabLayout>(R.id.uiview_tab_layout)
        tabLayout.setTabTextColors(Color.parseColor("#c3c3c3"), Color.BLACK)
        appBarLayout.addView(tabLayoutView)

        val viewPager = view.findViewById<ViewPager>(R.id.fragment_tag_view_pager)
        // Linking before the adapter is set still fills the tabs, because setupWithViewPager
        // listens for adapter changes on the pager.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = TagPagerAdapter(childFragmentManager, tagFragmentArgs.tagId)

        // With a cached tag, the event is posted right away and no repository call is made.
        tagLoaded?.apply {
            bus.post(TagChanged(this))
        } ?: run {

            // Results are delivered on the main thread so the cache and bus are touched there, and
            // the subscription is kept in disposables. An error only shows a toast and leaves
            // tagLoaded null.
            repository.tagById(tagFragmentArgs.tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tag ->
                    tagLoaded = tag
                    bus.post(TagChanged(tag))
                }, { context.toast("네트워크 에러") }).also { disposable ->
                    disposables.add(disposable)
                }
        }

        return root
    }

    fun onTileClicked(profileFeedType: ProfileFeedType, index: Int) {
        // The feed type's value is passed together with this tag's id and the
        // tapped index; the remaining -1 arguments are fixed placeholders.
        val action = TagFragmentDirections.toFeed(profileFeedType.number, tagFragmentArgs.tagId,
                index, -1, -1, -1L)
        findNavController().navigate(action)
    }
}
