/*
 * Builds a user's profile screen and routes the screen's events. Lifecycle callbacks decide
 * whether to show it: guests asking for their own profile get no view and are sent to the gate,
 * and a feed id in the arguments forwards once to that feed. On first creation, onCreateView loads
 * the profile and its feed counts together and hands both to ProfileLoadObserver. When the view is
 * recreated with a pager adapter already kept, it reuses that adapter and reloads only the
 * profile. The header, app bar and ProfileBusListener share one Bus, which ties their events to
 * this fragment.
 */
package io.welsalio.kuko.ui.profile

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
import app.util.DpUtils.createLinearLayout
import io.reactivex.Single
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.store.mapping.Auth
import app.feed.FeedRepository
import app.profile.feed.ProfileHeaderComponent
import app.profile.feed.ProfilePagerAdapter
import app.ui.controls.AppBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ProfileFeedType

@SuppressLint("CheckResult")
internal class ProfileFragment : BaseFragment() {

    /**
     * One bus per fragment instance, handed to AppBarView and ProfileHeaderComponent so that their
     * events reach ProfileBusListener.
     */
    internal val bus = Bus(this)

    internal val profileFragmentArgs by navArgs<ProfileFragmentArgs>()
    private val auth: Auth by lazy { appComponent.auth }
    internal val repository: FeedRepository by lazy { appComponent.repository }

    private var forwardedByDeepLink = false
    internal var searchKey: String? = null

    /**
     * Assigned in onCreateView, so reading it before the first view is created throws.
     */
    internal lateinit var viewPager: ViewPager

    /**
     * Outlives the view. When it is non-null, onCreateView attaches it again instead of fetching
     * the feed counts.
     */
    internal var profilePagerAdapter: ProfilePagerAdapter? = null

    init {
        // Runs at construction, before any view exists, so the listener is subscribed only once
        // per instance.
        bus.observe().subscribe(ProfileBusListener(this))
    }

    override fun onStart() {
        super.onStart()

        val userId = profileFragmentArgs.userId
        val feedId = profileFragmentArgs.feedId

        // A user id of -1 means the signed-in user's own profile
        if (userId == -1 && !auth.isLoggedIn()) {
            // Guests asking for their own profile are sent to the gate and onStart stops here, so
            // the feed deep link below is never followed for them.
            findNavController().navigate(ProfileNavigation.toGate(-1, -2, -1, -1, -1, -1L))
            return
        }

        // forwardedByDeepLink makes the feed redirect happen once per fragment instance; without
        // it, coming back to this screen would push the feeds again on every onStart.
        if (feedId != -1 && !forwardedByDeepLink) {
            forwardedByDeepLink = true
            findNavController().navigate(ProfileNavigation.toFeeds(feedId = feedId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val userId = profileFragmentArgs.userId

        // onCreateView runs before onStart, so a guest first gets an empty view and then the gate
        // navigation in onStart.
        if (userId == -1 && !auth.isLoggedIn()) {
            return null
        }

        if (userId >= 0) (activity as MainActivity).onOtherProfileShown() else (activity as MainActivity).onOwnProfileShown()

        val context = context!!
        val root = createLinearLayout(context, true)
        // The mode argument is 2 for the user's own profile (-1) and 1 for anyone else.
        AppBarView(root, bus, if (userId == -1) 2 else 1, "")

        // Inflated with attachToRoot false so that root supplies the layout params, then added by
        // hand.
        val layout = LayoutInflater.from(context).inflate(R.layout.fragment_profile, root, false)
        root.addView(layout)

        val profileHeader = layout.findViewById<AppBarLayout>(R.id.fragment_profile_app_bar_layout)
        ProfileHeaderComponent(profileHeader, bus)

        // The header is passed as parent only for layout params. The tabs are appended after the
        // header content that ProfileHeaderComponent set up.
        val tabLayout = LayoutInflater.from(profileHeader.context)
            .inflate(R.layout.uiview_tab_layout, profileHeader, false)
        val profileTabs = tabLayout.findViewById<TabLayout>(R.id.uiview_tab_layout)
        profileTabs.setTabTextColors(Color.parseColor("#c3c3c3"), Color.BLACK)
        profileHeader.addView(tabLayout)
        viewPager = layout.findViewById(R.id.fragment_profile_view_pager)
        // Tabs follow the pager's adapter, which is attached here when it is reused or later by
        // the load observer.
        profileTabs.setupWithViewPager(viewPager)

        val existingPagerAdapter = profilePagerAdapter

        if (existingPagerAdapter == null) {
            // zip emits only when both the profile and the counts succeed. Any failure reaches
            // ProfileLoadObserver as an error. The counts call takes null for the user's own
            // profile.
            val userObservable = if (userId == -1) {
                repository.getMyProfile()
            } else {
                repository.getProfile(userId)
            }
            val countsObservable = repository.getProfileFeedCounts(if (userId == -1) null else userId)
            disposables.add(
                Single.zip(userObservable, countsObservable, ProfileCombiner)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProfileLoadObserver(this, userId))
            )
        } else {
            // Reattaching the kept adapter keeps the pages, so only the profile data is refreshed.
            viewPager.adapter = existingPagerAdapter
            val userObservable = if (userId == -1) {
                repository.getMyProfile()
            } else {
                repository.getProfile(userId)
            }
            disposables.add(
                userObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProfileRefreshObserver(this))
            )
        }
        return root
    }

    /**
     * Passes the raw argument userId, so the own profile sends -1 and the feed screen has to
     * handle that.
     */
    fun onTileClicked(profileFeedType: ProfileFeedType, index: Int) {
        findNavController().navigate(
            ProfileNavigation.toFeeds(
                type = profileFeedType.number,
                userId = profileFragmentArgs.userId,
                tileIndex = index
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
