/*
 * Works like the tag page, but goes through a Bus. The saved-user query and SearchFragment's
 * results both become SearchResultsUserAdapterEvents posted on the bus. UiIntents posted by rows
 * go to SearchEventConsumer. The adapter receives only the bus, and no reference to it is kept
 * here.
 */
package app.search.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.User
import app.feed.FeedRepository
import app.util.subscribeOnIo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiIntent
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * The users page of the search screen: the saved users while the query is empty, else the users
 * found.
 */
@SuppressLint("CheckResult")
class SearchFragmentHolder : BaseFragment(), SearchFragment.SearchResultsUserListener {
    val fragment: Fragment get() = requireParentFragment()
    val feedRepository: FeedRepository get() = appComponent.repository
    /**
     * Created during construction. It observes this fragment's lifecycle and completes on
     * ON_DESTROY, which ends the init subscription.
     */
    val bus = Bus(this)

    init {
        // Only UiIntents reach SearchEventConsumer. The adapter events this class posts are
        // filtered out.
        bus.observe().ofType(UiIntent::class.java).subscribe(SearchEventConsumer(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = SearchResultsUserAdapterComponent(bus)
        (fragment as SearchFragment).searchResultsUserListener = this

        disposables.add(
            feedRepository.database.userDao().getAllUsers()
                .subscribeOnIo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { users -> bus.post(SearchResultsUserAdapterEvent.GetSavedUsersSuccess(users)) }
        )
        return recyclerView
    }

    /**
     * An empty query posts SearchCanceled, and the users passed in are discarded.
     */
    override fun onSearchResults(query: String, users: List<User>) {
        bus.post(
            if (query.isEmpty()) SearchResultsUserAdapterEvent.SearchCanceled
            else SearchResultsUserAdapterEvent.SearchSuccess(users)
        )
    }
}
