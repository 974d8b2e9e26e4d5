/*
 * Exercises the notifications tab against the test backend. A guest is sent to the feeds with a
 * sign-in dialog. A signed-in user sees six rows in a fixed order and taps through to a feed and
 * to a profile. Seeded data checks that an unknown kind is dropped and that a withdrawn actor is
 * handled. openNotifications waits for the feeds start destination before switching tabs. rows
 * waits for the list and returns the joined texts of positions 1 to count. Backend data is changed
 * under a lock on BackendServer, and before signing in.
 */
package io.welsalio.kuko

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feeds.FeedsAdapterComponent
import app.notification.ui.NotificationAdapter
import app.signin.SignInDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Notification
import io.welsalio.kuko.ui.feeds.FeedsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The notifications tab. */
class NotificationTest : AppTest() {

    /**
     * The tab is selected only after the feeds start destination is reached, so startup navigation
     * cannot replace it.
     */
    private fun openNotifications(): MainActivity = launch().apply {
        waitForDestination(R.id.feedsFragment)
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.notificationFragment
    }

    /** The list once loaded, and the text of each notification row. */
    private fun MainActivity.rows(count: Int): Pair<RecyclerView, List<String>> {
        waitForDestination(R.id.notificationFragment)
        val list = currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.notification_recycler_view)
        // The list holds one child more than the notifications, at position 0, which the row texts
        // below skip.
        waitUntil("$count notifications shown") { list.childCount == count + 1 }
        // Each row's texts are joined with spaces, so the checks use startsWith on the message
        // that leads the row.
        return list to (1..count).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" ") }
    }

    /**
     * !! throws if the position has no view holder laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test fun aGuestGetsTheSignInGate() {
        val activity = openNotifications()
        // A guest does not stay on the notifications tab; the test passes only once the feeds are
        // current and the "signIn" dialog on that fragment is showing.
        waitUntil("sign-in dialog on the feeds gate") {
            activity.currentDestination() == R.id.feedsFragment &&
                (activity.currentFragment()?.childFragmentManager?.findFragmentByTag("signIn") as? SignInDialogFragment)?.dialog?.isShowing == true
        }
        // The feeds gate is shown with userId -2.
        assertEquals(-2, FeedsFragmentArgs.fromBundle(activity.currentFragment()!!.requireArguments()).userId)
    }

    @Test fun aSignedInUserSeesTheNotificationsByKindAndTapsThrough() {
        signInWithGoogle()
        val activity = openNotifications()
        // rows[0] is adapter position 1, so list.row(n) below is rows[n - 1].
        val (list, rows) = activity.rows(6)
        assertTrue(rows[0].startsWith("회원님의 게시물이 'Denim Week' 랭킹 TOP 2에 올랐습니다."))
        assertTrue(rows[1].startsWith("점수가 오픈되었습니다!"))
        assertTrue(rows[2].startsWith("bob님이 회원님의 게시물에 5점을 주셨습니다."))
        assertTrue(rows[3].startsWith("bob님이 댓글을 남겼습니다: Love this look!"))
        assertTrue(rows[4].startsWith("chris님이 회원님의 댓글을 좋아합니다: Great denim"))
        assertTrue(rows[5].startsWith("가입을 축하드립니다!"))
        // the welcome row's holder, bound again for the score-opened row, shows its preview
        val holder = list.findViewHolderForAdapterPosition(6) as NotificationAdapter.ItemViewHolder
        (list.adapter as NotificationAdapter).onBindViewHolder(holder, 2)
        assertEquals(View.VISIBLE, holder.uiView.vImagePreview.visibility)

        // the ranking row opens its feed
        list.row(1).performClick()
        activity.waitForDestination(R.id.feedsFragment)
        val feeds = activity.currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        // The feed opened from the ranking row holds only look 6.
        waitUntil("feed 6") { (feeds.adapter as FeedsAdapterComponent).feeds.map { it.id } == listOf(6) }

        // back on the list, bob's avatar on the comment row opens his profile
        activity.onBackPressed()
        // Waiting for six rows again makes sure the list is back and laid out before a row is
        // tapped.
        val (again, _) = activity.rows(6)
        // Row 4 is bob's comment row; its avatar opens the profile of user 2.
        again.row(4).findViewById<View>(R.id.uiview_notification_item_image_profile).performClick()
        activity.waitForDestination(R.id.profileFragment)
        assertEquals(2, activity.currentFragment()!!.requireArguments().getInt("userId"))
    }

    @Test fun unknownKindsAreDroppedAndAWithdrawnActorHasNoProfileToOpen() {
        synchronized(BackendServer) {
            // A notification of type 9 for user 1; the list below still shows six rows, so it is
            // not displayed.
            BackendServer.data.notifications.add(Notification(userId = 1, type = 9, createdAt = 1800000000.0, feedId = 1, actorId = 2))
            // User 3 is chris, the actor of the comment-like row.
            BackendServer.data.users.first { it.id == 3 }.isActive = false
        }
        signInWithGoogle()
        val activity = openNotifications()
        val (list, rows) = activity.rows(6)
        // rows[4], at adapter position 5, now names the actor as withdrawn.
        assertTrue(rows[4].startsWith("탈퇴한 유저님이 회원님의 댓글을 좋아합니다: Great denim"))
        list.row(5).findViewById<View>(R.id.uiview_notification_item_image_profile).performClick()
        idle()
        // Tapping the withdrawn actor's avatar shows a toast and leaves the notifications current,
        // with no profile opened.
        assertEquals("탈퇴한 유저입니다", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.notificationFragment, activity.currentDestination())
    }
}
