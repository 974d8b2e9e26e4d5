/*
 * Handles UiIntents from the notification screen by navigating with the fragment's NavController.
 * FeedClicked goes to the feeds screen with only feedId set. ProfileClicked goes to the profile
 * screen with feedId left at -1. Input that is not a UiIntent fails the cast; other UiIntent types
 * match no branch and do nothing.
 */
package app.notification.ui

import androidx.navigation.fragment.findNavController
import io.welsalio.kuko.arch.UiIntent
import io.welsalio.kuko.ui.notification.NotificationFragment
import io.reactivex.functions.Consumer

class NotificationIntentConsumer(
    private val fragment: NotificationFragment
) : Consumer<Any> {

    override fun accept(o: Any) {
        val intent = o as UiIntent

        when (intent) {
            is NotificationItemIntent.FeedClicked -> {
                fragment.findNavController().navigate(
                    app.notification.ui.NotificationFragmentDirections.actionNotificationFragmentToFeedsFragment(
                        feedId = intent.feedId
                    )
                )
            }
            is NotificationItemIntent.ProfileClicked -> {
                fragment.findNavController().navigate(
                    app.notification.ui.NotificationFragmentDirections.actionNotificationFragmentToProfileFragment(intent.userId)
                )
            }
        }
    }
}
