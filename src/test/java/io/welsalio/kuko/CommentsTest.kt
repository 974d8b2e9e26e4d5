/*
 * Opens a feed card through the feeds screen with a feedId argument, then drives its comments and
 * rating-stats screens while checking the BackendServer's lists. openCard signs in and waits until
 * the adapter's first card is that feed. openComments taps the card's comment bar and waits for
 * feed 1's three comments. row scrolls to a position and waits for its view holder before reading
 * a view; column reads one view id across every row, so checks cover off-screen rows too.
 */
package io.welsalio.kuko

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feeds.FeedUiView
import app.feeds.FeedsAdapterComponent
import com.google.android.flexbox.FlexboxLayout
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Data
import io.welsalio.kuko.ui.feeds.FeedsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A feed's comments (list, likes, reply, post) and its rating stats, opened from the feed card. */
class CommentsTest : AppTest() {

    /**
     * Reads or edits the server's data inside the lock on the BackendServer object and returns the
     * block's value.
     */
    private fun <T> server(read: Data.() -> T): T = synchronized(BackendServer) { BackendServer.data.read() }

    /** Signs in as alice and opens the single-feed screen of [feedId]; returns its card. */
    private fun openCard(feedId: Int): Pair<MainActivity, FeedUiView> {
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        // Navigating to the feeds destination again with a feedId shows that single feed, read
        // afterwards from adapter position 0.
        activity.navHost().navController.navigate(R.id.feedsFragment, FeedsFragmentArgs(feedId = feedId).toBundle())
        waitUntil("card of feed $feedId") {
            val list = activity.currentFragment()?.view?.findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
            // getUiView can be null before the first card is bound, and the list found may still
            // be the earlier feeds screen, so both the list and the card's feed id are checked.
            list != null && FeedsAdapterComponent.getUiView(list.adapter as FeedsAdapterComponent, 0)?.feedId == feedId
        }
        val list = activity.currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        return activity to FeedsAdapterComponent.getUiView(list.adapter as FeedsAdapterComponent, 0)!!
    }

    private fun RecyclerView.row(index: Int, id: Int): TextView {
        scrollToPosition(index)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled to first and its holder waited for.
        waitUntil("comment row $index") { findViewHolderForAdapterPosition(index) != null }
        return findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    /**
     * Maps every adapter position to the text of one view id, for example the body texts of all
     * three comments in list order.
     */
    private fun RecyclerView.column(id: Int) = (0 until adapter!!.itemCount).map { row(it, id).text.toString() }

    /** Opens the comments of feed 1 from its card: 1 bob, 2 alice's reply to 1, 3 dana; alice likes 1. */
    private fun openComments(): Pair<MainActivity, RecyclerView> {
        val (activity, card) = openCard(1)
        // The comment bar of the card is the way into the comments screen.
        card.vBgCommentBar.performClick()
        activity.waitForDestination(R.id.commentsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.fragment_comments_recycler_view)
        // Feed 1 is seeded with three comments, so the list is ready once the adapter holds three
        // rows.
        waitUntil("comments") { list.adapter!!.itemCount == 3 }
        return activity to list
    }

    @Test fun commentsListRootsThenRepliesWithMyLikesAndTakeLikesAndDeletes() {
        val (_, list) = openComments()
        // Roots come first, each followed by its replies: bob's comment, alice's reply to it, then
        // dana's. Only comment 1, which alice already likes, shows the liked label.
        assertEquals(listOf("Love this look!", "Thank you!", "Where is the coat from?"), list.column(R.id.uiview_comment_text_body))
        assertEquals(listOf("bob", "alice", "dana"), list.column(R.id.uiview_comment_text_user_name))
        assertEquals(listOf("좋아요 취소", "좋아요", "좋아요"), list.column(R.id.uiview_comment_text_like))

        list.row(2, R.id.uiview_comment_text_like).performClick()
        // Tapping row 2 (comment 3) stores a like for user 1 on the server and flips the label;
        // the server and the row are waited for separately.
        waitUntil("liked") { server { likes.any { it.userId == 1 && it.commentId == 3 } } }
        waitUntil("shown liked") { list.row(2, R.id.uiview_comment_text_like).text == "좋아요 취소" }
        list.row(0, R.id.uiview_comment_text_like).performClick()
        waitUntil("unliked") { server { likes.none { it.userId == 1 && it.commentId == 1 } } }
        waitUntil("shown unliked") { list.row(0, R.id.uiview_comment_text_like).text == "좋아요" }

        // Only row 1, the signed-in user's own reply, shows a delete control.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { list.row(it, R.id.uiview_comment_text_delete).visibility })
        list.row(1, R.id.uiview_comment_text_delete).performClick()
        // Deleting removes the row from the list and comment 2 from the server.
        waitUntil("deleted") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Love this look!", "Where is the coat from?"), list.column(R.id.uiview_comment_text_body))
        assertTrue(server { comments.none { it.id == 2 } })
    }

    @Test fun aReplyIsListedUnderItsCommentAndANewCommentLast() {
        val (activity, list) = openComments()
        val input = activity.findViewById<EditText>(R.id.uiview_comment_input_edit_text)
        val send = activity.findViewById<TextView>(R.id.uiview_comment_input_text_send)
        // Reply on bob's row puts his name into the input hint, and the next send goes out with
        // comment 1 as its parent.
        list.row(0, R.id.uiview_comment_text_reply).performClick()
        assertEquals("@bob 님에게 회신:", input.hint.toString())
        input.setText("Thanks again")
        send.performClick()
        // The new reply is listed after comment 1's earlier reply and before dana's root comment.
        waitUntil("reply listed") { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("Love this look!", "Thank you!", "Thanks again", "Where is the coat from?"), list.column(R.id.uiview_comment_text_body))
        assertTrue(server { comments.any { it.parentCommentId == 1 && it.t == "Thanks again" && it.userId == 1 } })
        // Sending clears the input text.
        assertEquals("", input.text.toString())

        // With no reply chosen, the send posts a root comment; it is listed last and stored with a
        // null parent.
        input.setText("Nice!")
        send.performClick()
        waitUntil("comment listed") { list.adapter!!.itemCount == 5 }
        assertEquals("Nice!", list.row(4, R.id.uiview_comment_text_body).text.toString())
        assertEquals(null, server { comments.first { it.t == "Nice!" }.parentCommentId })
    }

    @Test fun statsCountRatingsByScoreAndARaterOpensTheirProfile() {
        // Tapping feed 3's rating text opens its stats screen.
        val (activity, card) = openCard(3)
        card.vTextRating.performClick()
        activity.waitForDestination(R.id.feedStatsFragment)
        val raters = activity.findViewById<FlexboxLayout>(R.id.uiview_feed_stats_layout_users)
        waitUntil("raters") { raters.childCount == 1 }
        // feed 3: female [0,0,0,1,3], male [0,0,1,1,1]
        val scores = listOf(R.id.uiview_feed_stats_score_1_text, R.id.uiview_feed_stats_score_2_text,
            R.id.uiview_feed_stats_score_3_text, R.id.uiview_feed_stats_score_4_text, R.id.uiview_feed_stats_score_5_text)
        // Each score count adds both genders: [0,0,0,1,3] plus [0,0,1,1,1] gives 0, 0, 1, 2, 4.
        assertEquals(listOf("0명", "0명", "1명", "2명", "4명"), scores.map { activity.findViewById<TextView>(it).text.toString() })
        val overall = listOf(R.id.uiview_feed_stats_overall_1_text, R.id.uiview_feed_stats_overall_2_text, R.id.uiview_feed_stats_overall_3_text)
        // Overall is 31 points over 7 people, so 4.4; female is 19 / 4 = 4.75, shown as 4.8; male
        // is 12 / 3 = 4.0.
        assertEquals(listOf("4.4", "4.8", "4.0"), overall.map { activity.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("alice"), texts(raters))

        // The only rater's row opens the profile of user 1.
        raters.getChildAt(0).performClick()
        activity.waitForDestination(R.id.profileFragment)
        assertEquals(1, activity.currentFragment()!!.requireArguments().getInt("userId"))
    }
}
