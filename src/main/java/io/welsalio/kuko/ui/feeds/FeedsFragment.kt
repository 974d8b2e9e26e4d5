package io.welsalio.kuko.ui.feeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.t.a.z
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.store.mapping.Auth
import io.welsalio.kuko.infra.repository.MainFeed
import io.welsalio.kuko.infra.repository.Repository
import app.ui.controls.ToolbarComponent
import app.signin.SignInDialogFragment
import app.signin2.SignInDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class FeedsFragment : BaseFragment() {
    private val feedsAdapterBus = Bus(this)

    private val auth: Auth by lazy { appComponent.auth }

    private val repository: Repository by lazy { appComponent.repository }

    init {
        // Reporting needs a signed-in user. Clicks on the user's own profile are ignored.
        feedsAdapterBus.observe()
            .subscribe { event ->
                when (event) {
                    is FeedsAdapterEvent.DeleteFeed -> deleteFeed(event.feedId)
                    is FeedsAdapterEvent.ReportFeed ->
                        if (auth.isAuthenticated) reportFeed(event.feedId) else showSignInDialog()
                    is FeedsAdapterEvent.ProfileClicked ->
                        if (event.userId != appUserId) navigateToProfile(event.userId)
                }
            }
    }

    private val feedsAdapterComponent by lazy { FeedsAdapterComponent(feedsAdapterBus) }

    private val feedsFragmentArgs by navArgs<FeedsFragmentArgs>()

    private var loadingInitiated = false

    private val appUserId: Int
        get() = appComponent.session.userId

    private fun showSignInDialog() {
        SignInDialogFragment().show(childFragmentManager, "signIn")
    }

    private fun deleteFeed(feedId: Int) {
        // The feed leaves the adapter only after the repository deletion succeeds.
        compositeDisposable.add(repository.deleteFeed(feedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> feedsAdapterComponent.removeFeed(feedId) })
    }

    private fun reportFeed(feedId: Int) {
        compositeDisposable.add(repository.report(Constant.ItemType.FEED, feedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> Toast.makeText(context, R.string.feed_reported, Toast.LENGTH_SHORT).show() })
    }

    fun navigateToProfile(userId: Int) {
        val action = FeedsFragmentDirections.actionNavAuth(userId, -1)
        findNavController().navigate(action)
    }

    fun onSignInLinkClicked(contentType: Int) {
        val action = FeedsFragmentDirections.actionNavCommentsBottomSheet(contentType, " ")
        findNavController().navigate(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feeds, container, false)
        when {
            feedsFragmentArgs.userId == -3 -> {
                SignInDialog().show(childFragmentManager, "welcome")
            }
            feedsFragmentArgs.userId == -2 -> {
                if (!auth.isAuthenticated) showSignInDialog()
            }
        }
        // When all three ids are -1 this is the main feed and keeps the navigation bar. Any other
        // screen hides it and gets a back toolbar. The host activity must be MainActivity, or the
        // cast throws.
        if (feedsFragmentArgs.profileTypeId == -1 &&
            feedsFragmentArgs.curationId == -1 &&
            feedsFragmentArgs.feedId == -1) {
            (activity as MainActivity).showNavigation()
        } else {
            (activity as MainActivity).hideNavigation()
            // The root of fragment_feeds must be a FrameLayout for this cast to succeed.
            val base = view as FrameLayout
            val toolbarComponent = ToolbarComponent(base, feedsAdapterBus, R.drawable.ic_back_black, 10f, 17f, 16f)
            toolbarComponent.backIcon.setColorFilter(ContextCompat.getColor(toolbarComponent.backIcon.context, R.color.white))
        }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Loads the next page once the list is scrolled near its end
        val scrollListener = object : InfiniteScrollListener(layoutManager, 5) {
            override fun onLoadMore() {
                // Each page is requested with the lastScore the adapter kept from the previous
                // page.
                compositeDisposable.add(getFeeds(feedsAdapterComponent.lastScore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (feeds, lastScore) -> feedsAdapterComponent.addFeeds(feeds, lastScore) })
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = feedsAdapterComponent
            z().a(this)
            addOnScrollListener(scrollListener)
        }
        // The fragment can outlive its view, so this flag stops the first page from being fetched
        // again when the view is recreated; the adapter keeps the feeds it already holds.
        if (!loadingInitiated) {
            loadingInitiated = true
            // Posting defers the first fetch until the RecyclerView has been attached and laid
            // out.
            recyclerView.post {
                compositeDisposable.add(getFeeds(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (feeds, lastScore) -> feedsAdapterComponent.addFeeds(feeds, lastScore) })
            }
        }
        return view
    }

    /**
     * The arguments are checked in a fixed order: feedId, then curationId, then profile type, then
     * the main feed. A value of -1 means the argument is unset. Only the profile and main branches
     * pass lastScore for paging.
     */
    private fun getFeeds(lastScore: Double?): Single<Pair<List<MainFeed>, Double>> {
        val userId = feedsFragmentArgs.userId
        return when {
            feedsFragmentArgs.feedId != -1 -> {
                repository.getFeed(feedsFragmentArgs.feedId)
            }
            feedsFragmentArgs.curationId != -1 -> {
                repository.getCurationFeeds(feedsFragmentArgs.curationId, feedsFragmentArgs.elementId)
            }
            feedsFragmentArgs.profileType() != -1 -> {
                // A userId of -1 is sent as null rather than as a number.
                repository.getProfileFeeds(Constant.ProfileFeedType.forNumber(feedsFragmentArgs.profileType()), if (userId != -1) userId else null, lastScore)
            }
            else -> {
                // Only main-feed pages are stored through saveMainFeeds, once each page succeeds.
                repository.getMainFeeds(lastScore)
                    .doOnSuccess { (feeds, lastScore) -> repository.saveMainFeeds(feeds, lastScore) }
            }
        }
    }

    fun onIdpSignInSuccess(identityProvider: Constant.IdentityProvider) {
        val action = FeedsFragmentDirections.actionSignInDialogFragment(identityProvider.value)
        findNavController().navigate(action)
    }
}
