/*
 * Runs a search screen: onCreateView inflates the layout, attaches a search bar to the app bar,
 * and links a tab layout to a view pager whose pages come from SearchPagerAdapter. Events posted
 * to searchBarBus go to two subscriptions made when the fragment is constructed. One passes every
 * event to SearchBarStartListener. The other filters, maps and debounces text before
 * SearchQueryObserver handles the results on the main thread. Tapping a tag or user item stores it
 * through the repository's DAOs on the IO scheduler and keeps that subscription in disposables.
 */
package io.welsalio.kuko.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import io.welsalio.kuko.BaseFragment
import app.db.dao.Tag
import app.db.dao.User
import app.feed.FeedRepository
import app.client.core.ui.search.SearchBar
import app.core.base.ui.components.TabLayoutUiView
import app.core.base.ui.search.SearchBarStartListener
import app.core.base.ui.search.SearchDebounceObserver
import app.core.base.ui.search.SearchPagerAdapter
import app.core.base.ui.search.SearchQueryObserver
import app.core.base.ui.search.SearchRepositoryInitializer
import app.core.base.ui.search.SearchTextFilter
import app.core.base.ui.search.SearchTextMapper
import app.core.base.ui.search.TagInsertConsumer
import app.core.base.ui.search.UserInsertConsumer
import com.google.android.material.appbar.AppBarLayout
import app.util.subscribeOnIo
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 검색 Fragment
 */
@SuppressLint("CheckResult")
class SearchFragment : BaseFragment() {

    // normal view
    private lateinit var tabLayout: TabLayoutUiView

    // events
    private val searchBarBus = Bus(this)

    /**
     * Both listeners are nullable and start unset, so anything that calls them has to allow for
     * null.
     */
    var searchResultsTagListener: SearchResultsTagListener? = null
    var searchResultsUserListener: SearchResultsUserListener? = null

    interface SearchResultsTagListener {
        fun onSearchResults(query: String, tags: List<Tag>)
    }

    interface SearchResultsUserListener {
        fun onSearchResults(query: String, users: List<User>)
    }

    /**
     * Built only on first read by SearchRepositoryInitializer, so constructing the fragment does
     * not create the repository.
     */
    val repository: FeedRepository by lazy(SearchRepositoryInitializer(this))

    /**
     * After the debounce, typing "a", "ab", "abc" less than 300 ms apart emits only the final
     * mapped text, 300 ms after the last event. switchMap then drops the inner stream of an
     * earlier query once a newer one arrives, so stale results never reach SearchQueryObserver.
     */
    init {
        // binds search bar by listening to Bus
        searchBarBus.observe()
            .subscribe(SearchBarStartListener(this))

        // filtered, mapped and debounced search queries
        searchBarBus.observe()
            .filter(SearchTextFilter.INSTANCE)
            .map(SearchTextMapper.INSTANCE)
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMap(SearchDebounceObserver(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchQueryObserver(this))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).hideNavigation()
        val view = inflater.inflate(R.layout.fragment_search, container, false)

        val appBarLayout: AppBarLayout = view.findViewById(R.id.fragment_search_app_bar_layout)
        // The SearchBar instance is not kept; its link to the fragment is the shared searchBarBus.
        SearchBar(appBarLayout, searchBarBus, true)
        tabLayout = TabLayoutUiView(appBarLayout, true)

        val viewPager: ViewPager = view.findViewById(R.id.search_view_pager)
        viewPager.adapter = SearchPagerAdapter(childFragmentManager)
        // The adapter is set first so the tabs can take their pages from it.
        tabLayout.setupWithViewPager(viewPager)

        return view
    }

    /**
     * The insert runs on the IO scheduler and its outcome reaches TagInsertConsumer on the main
     * thread. The subscription joins disposables from BaseFragment.
     */
    fun onTagItemClicked(tag: Tag) {
        repository.database.tagDao().insertTag(tag)
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TagInsertConsumer(this, tag))
            .also { disposables.add(it) }
    }

    /**
     * Same flow as onTagItemClicked, using the user DAO and UserInsertConsumer.
     */
    fun onUserItemClicked(user: User) {
        repository.database.userDao().insertUser(user)
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInsertConsumer(this, user))
            .also { disposables.add(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
