/*
 * Shows the signed-in user's notification list, and sends a signed-out user to the initial login
 * screen before any view is built. The repository, auth check and adapter come from lazy providers
 * that are handed this fragment, and the bus sends UI intents to NotificationIntentConsumer. On
 * the first view creation, notifications from the repository are mapped through
 * FilteredNotifications and handed to NotificationListConsumer on the main thread.
 */
package io.welsalio.kuko.ui.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import app.store.mapping.Auth
import app.client.core.infra.repository.FilteredNotifications
import app.feed.FeedRepository
import app.notification.ui.NotificationAuthProvider
import app.notification.ui.NotificationAdapter
import app.notification.ui.NotificationAdapterFactory
import app.notification.ui.NotificationFragmentDirections
import app.notification.ui.NotificationIntentConsumer
import app.notification.ui.NotificationListConsumer
import app.notification.ui.NotificationRepositoryProvider
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiIntent

@SuppressLint("CheckResult")
class NotificationFragment : BaseFragment() {
    /**
     * Each provider gets this fragment and runs on first access: auth at the login check, the
     * repository when loading starts.
     */
    private val repository: FeedRepository by lazy(NotificationRepositoryProvider(this))
    private val auth: Auth by lazy(NotificationAuthProvider(this))
    val notificationAdapterComponent: NotificationAdapter by lazy(NotificationAdapterFactory(this))
    /**
     * This subscription is made when the fragment is constructed, and ofType lets only UiIntent
     * events reach the consumer.
     */
    val bus = Bus(this).apply {
        observe().ofType(UiIntent::class.java).subscribe(NotificationIntentConsumer(this@NotificationFragment))
    }
    /**
     * The flag lives on the fragment, not the view, so recreating the view does not start a second
     * fetch; the adapter is also a fragment-level lazy value and is reused.
     */
    private var loadingInitiated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The login check runs before the activity cast and inflation, so a signed-out user never
        // gets the toolbar or navigation shown.
        if (!auth.isLoggedIn()) {
            val actionToInitialLogin =
                NotificationFragmentDirections.actionGlobalInitialLoginFragment(-1, -2, -1, -1, -1, -1L)
            // navigate to the initial login screen
            findNavController().navigate(actionToInitialLogin)

            // Returning null leaves the fragment without a view and skips loading, so the flag
            // stays false.
            return null
        }

        // The cast throws ClassCastException if the host is not MainActivity.
        val activity = activity as MainActivity
        activity.showNavigation()
        activity.showToolbar()

        val root = inflater.inflate(R.layout.fragment_notification, container, false)

        root.findViewById<RecyclerView>(R.id.notification_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = notificationAdapterComponent
        }

        if (!loadingInitiated) {
            loadingInitiated = true

            // The subscription goes into disposables, and observeOn delivers the list on the main
            // thread, where the consumer can update the adapter.
            disposables.add(
                repository
                    .getNotifications()
                    .map(FilteredNotifications(repository))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NotificationListConsumer(this))
            )
        }

        return root
    }
}
