package io.welsalio.kuko.ui.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a.a.a.a.c_2
import d.c.a.a.b_2
import app.client.core.BaseFragment
import app.store.mapping.Auth
import app.client.core.infra.repository.FilteredNotifications
import app.client.core.infra.repository.Repository
import app.notification.ui.FeedsListProvider
import app.client.core.ui.notification.NotificationAdapterComponent
import app.notification.ui.NotificationAdapterFactory
import app.notification.ui.NotificationFragmentDirections
import app.notification.ui.NotificationIntentConsumer
import app.notification.ui.NotificationListConsumer
import app.notification.ui.NotificationStateProvider
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

@SuppressLint("CheckResult")
class NotificationFragment : BaseFragment() {
    private val repository: Repository by lazy(NotificationStateProvider(this))
    private val auth: Auth by lazy(FeedsListProvider(this))
    val notificationAdapterComponent: NotificationAdapterComponent by lazy(NotificationAdapterFactory(this))
    private val notificationAdapterBus = Bus(this).apply {
        observe().b(NotificationIntentConsumer(this@NotificationFragment))
    }
    private var loadingInitiated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!auth.isLoggedIn()) {
            val actionToInitialLogin =
                NotificationFragmentDirections.actionGlobalInitialLoginFragment(-1, -2, -1, -1, -1, -1L)
            // navigate to the initial login screen
            c_2.a(this).a(actionToInitialLogin)

            // With no view returned, the toolbar, the list and the loading are all skipped for a
            // logged-out user.
            return null
        }

        // Throws ClassCastException unless the fragment is hosted by MainActivity.
        val activity = activity as MainActivity
        activity.showBottomNavigation()
        activity.showToolbar()

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val fragment = inflater.inflate(R.layout.fragment_notification, container, false)

        fragment.findViewById<RecyclerView>(R.id.notification_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = notificationAdapterComponent
        }

        // onCreateView runs again each time the view is recreated on the same fragment instance,
        // so this flag keeps the list subscription to one per instance.
        if (!loadingInitiated) {
            loadingInitiated = true

            // The subscription handle is kept in disposables rather than dropped.
            disposables.b(
                repository
                    .getNotificationsFiltered()
                    .b(FilteredNotifications(repository))
                    .a(b_2.a())
                    .a(NotificationListConsumer(this))
            )
        }

        return fragment
    }
}
