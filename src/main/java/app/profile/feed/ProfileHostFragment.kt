/*
 * A two-column staggered grid of one user's profile feeds of a single type. newInstance stores the
 * arguments, and lazy providers resolve them and the repository on first access. UiIntents on the
 * fragment's bus go to ProfileFragmentConsumer. The first page is requested once per fragment
 * instance with a null cursor and handed to FirstPageConsumer, while EndlessScrollListener, given
 * this fragment, the layout manager and 4, is attached for scrolling.
 */
package app.profile.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.FeedRepository
import app.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiIntent
import unnamed.ProfileFeedType

/**
 * One tab of the profile: the user's tiles of one ProfileFeedType, paged by lastScore.
 */
@SuppressLint("CheckResult")
internal class ProfileHostFragment : BaseFragment() {

    val bus = Bus(this)
    /**
     * Each lazy value is computed on first access, for example when onCreateView first reads
     * feedsAdapter or repository, and is then reused.
     */
    val repository: FeedRepository by lazy(ProfileRepositoryProvider(this))
    val userId: Int by lazy(UserIdProvider(this))
    val userName: String by lazy(UserNameProvider(this))
    val profileFeedType: ProfileFeedType by lazy(ProfileFeedTypeProvider(this))
    val feedsAdapter: ProfileFeedsAdapterComponent by lazy(ProfileFeedsAdapterFactory(this))
    /**
     * Kept on the fragment instance rather than the view, so rebuilding the view, for example when
     * returning from the back stack, does not request the first page again.
     */
    private var loadingInitiated = false

    init {
        // Subscribed at construction, before any view exists. The returned Disposable is not kept,
        // which the CheckResult suppression permits.
        bus.observe().ofType(UiIntent::class.java).subscribe(ProfileFragmentConsumer(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_host, container, false)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.fragment_profile_host_recycler_view).apply {
            layoutManager = manager
            addItemDecoration(FeedSpacingDecoration())
            adapter = feedsAdapter
            addOnScrollListener(EndlessScrollListener(this@ProfileHostFragment, manager, manager, 4))
        }

        // The flag is set before the request starts, so a failed first load shows the toast and is
        // not retried when the view is rebuilt.
        if (!loadingInitiated) {
            loadingInitiated = true
            // Added to disposables so the request can be disposed with the fragment.
            disposables.add(
                repository.getProfileFeeds(profileFeedType, userId, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FirstPageConsumer(this), { context.toast("네트워크 에러") })
            )
        }
        return view
    }

    companion object {
        /**
         * The feed type is stored by its number, alongside the user id and name.
         */
        fun newInstance(userId: Int, type: ProfileFeedType, userName: String): Fragment =
            ProfileHostFragment().apply {
                arguments = Bundle().apply {
                    putInt("userId", userId)
                    putInt("profileFeedType", type.number)
                    putString("userName", userName)
                }
            }
    }
}
