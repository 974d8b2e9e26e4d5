/*
 * Shows a horizontally paged, snapping list of feed cards and turns events on a shared bus (from
 * the adapter, toolbar and rating controls) into repository calls or navigation. Navigation
 * arguments choose one of four sources: a single feed, a curation, a profile feed type or the main
 * feed. The same getFeeds path serves both the first load and each endless-scroll page. Results
 * are switched to the main thread, appended to the adapter, and the list is then moved toward the
 * index given in the arguments. Account-only actions open a sign-in dialog when the user is logged
 * out.
 */
package io.welsalio.kuko.ui.feeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.store.mapping.Auth
import io.welsalio.kuko.infra.repository.MainFeed
import app.feed.FeedRepository
import app.ui.controls.AppBarButton
import app.signin.SignInDialogFragment
import app.client.core.ui.feeds.FeedEvents
import app.feeds.FeedsAdapterComponent
import app.feeds.FeedsEvent
import app.client.core.ui.controls.RatingEvents
import app.ui.controls.ToolbarIntent
import io.welsalio.kuko.util.EndlessScrollBase
import app.util.toast
import unnamed.IdentityProvider
import unnamed.ItemType
import unnamed.ProfileFeedType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class FeedsFragment : BaseFragment() {
    /**
     * One bus is shared by the adapter component, the toolbar button and this fragment, which both
     * posts to it and observes it. Events the fragment posts back, such as
     * FeedsEvent.RatingChanged and BookmarkChanged, match no branch of the when below.
     */
    private val feedsAdapterBus = Bus(this)

    private val auth: Auth by lazy { appComponent.auth }

    private val repository: FeedRepository by lazy { appComponent.repository }

    init {
        // The subscription is made at construction, before any view exists. Each handler reaches
        // auth, appComponent and the nav controller only when an event arrives. A ProfileClicked
        // for the app user's own id is ignored. MoreTapped marks the user as owner by comparing
        // the event's userId, converted to Int, with appUserId.
        feedsAdapterBus.observe()
            .subscribe { event ->
                when (event) {
                    is FeedsAdapterEvent.DeleteFeed -> deleteFeed(event.feedId)
                    is FeedsAdapterEvent.ReportFeed ->
                        if (auth.isLoggedIn()) reportFeed(event.feedId) else showSignInDialog()
                    is FeedsAdapterEvent.ProfileClicked ->
                        if (event.userId != appUserId) navigateToProfile(event.userId)
                    is FeedEvents.MoreTapped -> showFeedMenu(event.feedId, event.userId.toInt() == appUserId)
                    is FeedEvents.SaveToggled ->
                        if (auth.isLoggedIn()) toggleSave(event.feedId, event.isSaved, event.adapterPosition) else showSignInDialog()
                    is RatingEvents.RatingChanged ->
                        if (auth.isLoggedIn()) rate(event.feedId, event.position, event.rating) else showSignInDialog()
                    is FeedEvents.CommentTapped ->
                        findNavController().navigate(R.id.action_feedsFragment_to_commentsFragment, bundleOf("feedId" to event.feedId))
                    is FeedEvents.RatingTapped ->
                        findNavController().navigate(R.id.action_feedsFragment_to_feedStatsFragment, bundleOf("feedId" to event.feedId))
                    is FeedEvents.HashtagTapped ->
                        findNavController().navigate(R.id.action_feedsFragment_to_tagFragment, bundleOf("tagId" to event.tagId))
                    is ToolbarIntent.NavigationIconClickedEvent -> findNavController().popBackStack()
                }
            }
    }

    /**
     * Lazy, so the adapter is built on first use with the shared bus and auth, and is then kept
     * for the life of the fragment instance.
     */
    private val feedsAdapterComponent by lazy { FeedsAdapterComponent(feedsAdapterBus, auth) }

    private val feedsFragmentArgs by navArgs<FeedsFragmentArgs>()

    /**
     * The fragment instance can outlive its view, so onCreateView may run again. This flag makes
     * the first page load and the index setup happen only once, and later views reuse the
     * adapter's loaded cards.
     */
    private var loadingInitiated = false

    /** The card the list is still to stand at: the tapped tile's index, or -1. */
    private var pendingIndex = -1

    /**
     * Read from shared preferences on every access rather than cached, so a change of account is
     * seen at once.
     */
    private val appUserId: Int
        get() = appComponent.sharedPref.userId

    private fun showSignInDialog() {
        SignInDialogFragment().show(childFragmentManager, "signIn")
    }

    /**
     * On success, only the card with this id is removed from the adapter. On failure, a toast is
     * shown and the list is left unchanged.
     */
    private fun deleteFeed(feedId: Int) {
        disposables.add(repository.deleteFeed(feedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ -> feedsAdapterComponent.removeFeed(feedId) }, { context.toast("네트워크 에러") }))
    }

    /**
     * The menu always holds exactly one item. Tapping it posts an event back onto the bus, so the
     * init subscription routes it: DeleteFeed goes straight to deleteFeed, while ReportFeed is
     * checked for login first.
     */
    private fun showFeedMenu(feedId: Int, isOwner: Boolean) {
        // The owner may delete the feed, anyone else may report it.
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(if (isOwner) "삭제" else "신고")) { _, _ ->
                feedsAdapterBus.post(if (isOwner) FeedsAdapterEvent.DeleteFeed(feedId) else FeedsAdapterEvent.ReportFeed(feedId))
            }
            .show()
    }

    /**
     * The repository returns the updated feed. It is posted with the adapter position so the card
     * at that position can show the new rating.
     */
    private fun rate(feedId: Int, position: Int, rating: Int) {
        disposables.add(repository.rate(feedId, rating)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feed -> feedsAdapterBus.post(FeedsEvent.RatingChanged(position, feed, rating)) }, { context.toast("네트워크 에러") }))
    }

    /**
     * isSaved is the state before the tap. For example, isSaved=true calls unsaveFeed and then
     * posts BookmarkChanged(position, feedId, false).
     */
    private fun toggleSave(feedId: Int, isSaved: Boolean, position: Int) {
        disposables.add((if (isSaved) repository.unsaveFeed(feedId) else repository.saveFeed(feedId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ -> feedsAdapterBus.post(FeedsEvent.BookmarkChanged(position, feedId, !isSaved)) }, { context.toast("네트워크 에러") }))
    }

    private fun reportFeed(feedId: Int) {
        disposables.add(repository.report(ItemType.FEED, feedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ -> Toast.makeText(context, R.string.feed_reported, Toast.LENGTH_SHORT).show() }, { context.toast("네트워크 에러") }))
    }

    fun navigateToProfile(userId: Int) {
        val action = FeedsFragmentDirections.actionFeedsFragmentToProfileFragment(userId, -1)
        findNavController().navigate(action)
    }

    fun onSignInLinkClicked(contentType: Int) {
        val action = FeedsFragmentDirections.actionFeedsFragmentToWebViewFragment(contentType, " ")
        findNavController().navigate(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feeds, container, false)
        // A userId of -3 shows the sign-in dialog, tagged "welcome", whether or not the user is
        // logged in. A userId of -2 shows it only when logged out. Any other value shows no
        // dialog.
        when {
            feedsFragmentArgs.userId == -3 -> {
                SignInDialogFragment().show(childFragmentManager, "welcome")
            }
            feedsFragmentArgs.userId == -2 -> {
                if (!auth.isLoggedIn()) showSignInDialog()
            }
        }
        // When type, curationId and feedId are all -1, the main feed is shown with the bottom
        // navigation visible. Any other case hides the navigation and adds a back button to the
        // root view, which must be a FrameLayout or the cast throws. That button posts
        // NavigationIconClickedEvent, which pops the back stack.
        if (feedsFragmentArgs.type == -1 &&
            feedsFragmentArgs.curationId == -1 &&
            feedsFragmentArgs.feedId == -1) {
            (activity as MainActivity).showNavigation()
        } else {
            (activity as MainActivity).hideNavigation()
            val base = view as FrameLayout
            val toolbarComponent = AppBarButton(base, feedsAdapterBus, R.drawable.ic_back_black, 10f, 17f, 16f)
            toolbarComponent.view.setColorFilter(ContextCompat.getColor(toolbarComponent.view.context, R.color.white))
        }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Loads the next page once the list is scrolled near its end
        val scrollListener = object : EndlessScrollBase<Double>(layoutManager, 5) {
            override fun loadNextPage() {
                // The single feed and curation branches load once; a lastScore of -1.0 ends paging.
                if (feedsFragmentArgs.feedId != -1 || feedsFragmentArgs.curationId != -1 || feedsAdapterComponent.lastScore == -1.0) return
                disposables.add(getFeeds(feedsAdapterComponent.lastScore)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterSuccess { scrollToPendingIndex(layoutManager) }
                    .subscribe({ (feeds, lastScore) -> feedsAdapterComponent.addFeeds(feeds, lastScore) }, { context.toast("네트워크 에러") }))
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = feedsAdapterComponent
            // The snap helper makes the horizontal list settle on one card at a time.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(scrollListener)
        }
        if (!loadingInitiated) {
            loadingInitiated = true
            // The target index is captured only on the first load.
            pendingIndex = feedsFragmentArgs.index
            // Posting defers this work until after layout, so the list's width and height are
            // measured before the adapter receives them and before the first page arrives.
            recyclerView.post {
                feedsAdapterComponent.setViewportDimension(recyclerView.width, recyclerView.height)
                disposables.add(getFeeds(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterSuccess { scrollToPendingIndex(layoutManager) }
                    .subscribe({ (feeds, lastScore) -> feedsAdapterComponent.addFeeds(feeds, lastScore) }, { context.toast("네트워크 에러") }))
            }
        }
        return view
    }

    /**
     * Stands the list at pendingIndex once the loaded pages hold it. Until then the list stands at
     * its last card, so that the scroll listener loads the next page.
     */
    private fun scrollToPendingIndex(layoutManager: LinearLayoutManager) {
        // Example: pendingIndex 12 with 10 cards scrolls to card 9 and keeps 12. Reaching the end
        // makes the scroll listener load more. Once there are 20 cards, the list scrolls to 12 and
        // pendingIndex is reset to -1, which stops further jumps.
        if (pendingIndex < 0) return
        val count = feedsAdapterComponent.itemCount
        layoutManager.scrollToPosition(minOf(pendingIndex, count - 1))
        if (pendingIndex < count) pendingIndex = -1
    }

    /**
     * Sources are checked in order: feedId, then curationId, then type, then the main feed.
     * lastScore is used only by the profile and main branches. For a profile feed, a userId of -1
     * is passed as null. A main-feed result is saved through saveMainFeeds before the subscriber
     * receives it.
     */
    private fun getFeeds(lastScore: Double?): Single<Pair<List<MainFeed>, Double>> {
        val userId = feedsFragmentArgs.userId
        return when {
            feedsFragmentArgs.feedId != -1 -> {
                repository.getFeed(feedsFragmentArgs.feedId)
            }
            feedsFragmentArgs.curationId != -1 -> {
                repository.getCurationFeeds(feedsFragmentArgs.curationId, feedsFragmentArgs.seed)
            }
            feedsFragmentArgs.type != -1 -> {
                repository.getProfileMainFeeds(ProfileFeedType.forNumber(feedsFragmentArgs.type), if (userId != -1) userId else null, lastScore)
            }
            else -> {
                repository.getMainFeeds(lastScore)
                    .doOnSuccess { (feeds, lastScore) -> repository.saveMainFeeds(feeds, lastScore) }
            }
        }
    }

    /**
     * Passes the identity provider's number to the splash destination.
     */
    fun onIdpSignInSuccess(identityProvider: IdentityProvider) {
        val action = FeedsFragmentDirections.actionFeedsFragmentToSplashFragment(identityProvider.number)
        findNavController().navigate(action)
    }
}
