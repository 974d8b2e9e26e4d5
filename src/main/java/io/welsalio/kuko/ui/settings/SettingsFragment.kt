/*
 * Builds a settings screen in code from a linear layout that holds an app bar titled "설정" and a
 * settings list, both wired to the fragment's bus. Bus events go to SettingsBusObserver, which is
 * subscribed at construction. The push-notification flag is kept in isPushNotificationEnabled. The
 * first view creation fetches it from the repository, and later creations replay the cached value
 * as a Changed event.
 */
package io.welsalio.kuko.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.welsalio.kuko.BaseFragment
import app.store.mapping.Auth
import app.feed.FeedRepository
import app.ui.controls.AppBarView
import app.core.base.ui.settings.AuthInitializer
import app.core.base.ui.settings.FeedRepositoryInitializer
import app.core.base.ui.settings.PushNotificationConsumer
import app.core.base.ui.settings.PushNotificationEvent
import app.core.base.ui.settings.SettingsBusObserver
import app.core.base.ui.settings.SettingsListView
import app.util.DpUtils
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.arch.Bus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 설정 Fragment
 */
@SuppressLint("CheckResult")
class SettingsFragment : BaseFragment() {

    // events
    val bus = Bus(this)

    /**
     * Null means the setting is not known yet, and onCreateView checks this to choose between
     * fetching and replaying.
     */
    var isPushNotificationEnabled: Boolean? = null

    init {
        bus.observe()
            .subscribe(SettingsBusObserver(this))
    }

    val auth: Auth by lazy(AuthInitializer(this))

    val repository: FeedRepository by lazy(FeedRepositoryInitializer(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).hideNavigation()

        // context!! throws if the fragment has no context.
        val listViewContainer = DpUtils.createLinearLayout(context!!, true)

        AppBarView(listViewContainer, bus, 0, "설정")
        SettingsListView(listViewContainer, bus)

        // load the push setting once, afterwards reuse the cached value
        if (isPushNotificationEnabled == null)
            // The fetched value goes to PushNotificationConsumer on the main thread. In the else
            // branch, "== true" turns the nullable flag into a plain Boolean.
            repository.fetchPushNotificationEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PushNotificationConsumer(this))
                .also { disposables.add(it) }
        else
            bus.post(PushNotificationEvent.Changed(isPushNotificationEnabled == true))

        return listViewContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
