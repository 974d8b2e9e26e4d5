/*
 * Loads one feed's rating stats into a FeedStatsView built on a plain LinearLayout, and opens a
 * rater's profile when the view posts a user click. Two different intent types lead to the same
 * profile action.
 */
package io.welsalio.kuko.ui.feeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.feed.FeedRepository
import app.feed.stats.FeedStatsUserIntent
import app.feed.stats.FeedStatsView
import app.client.core.ui.stats.StatEvents
import app.util.DpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * The rating stats of one feed (argument "feedId"); a rater opens that user's profile.
 */
@SuppressLint("CheckResult")
class FeedStatsFragment : BaseFragment() {
    private val bus = Bus(this)

    private val repository: FeedRepository by lazy { appComponent.repository }

    init {
        // Both FeedStatsUserIntent.UserClicked and StatEvents.OpenUser open a profile; OpenUser's
        // userId goes through toInt first.
        bus.observe()
            .subscribe { intent ->
                when (intent) {
                    is FeedStatsUserIntent.UserClicked -> openProfile(intent.userId)
                    is StatEvents.OpenUser -> openProfile(intent.userId.toInt())
                }
            }
    }

    private fun openProfile(userId: Int) {
        findNavController().navigate(R.id.action_feedStatsFragment_to_profileFragment, bundleOf("userId" to userId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostActivity().hideNavigation()
        val layout = DpUtils.createLinearLayout(requireContext(), true)
        val statsView = FeedStatsView(layout, bus)
        // The stats are requested each time the view is created; a missing "feedId" argument reads
        // as 0.
        disposables.add(repository.getFeedStats(requireArguments().getInt("feedId"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stats -> statsView.updateStats(stats) })
        return layout
    }
}
