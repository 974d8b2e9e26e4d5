/*
 * Checks four rules below the screens: TileFeed's rating and total score, the repository's comment
 * order merged with locally stored likes, EndlessScrollBase's paging threshold and stop, and
 * FeedStatsView's bar widths, counts and rater list. The comments test seeds the BackendServer
 * under its lock and the local liked-comment table before asking the repository. The paging test
 * lays out a RecyclerView of fixed-size items by hand and calls onScrolled itself.
 */
package io.welsalio.kuko

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.LikedComment
import app.db.dao.User
import app.feed.CommentItem
import app.feed.FeedStats
import app.feed.TileFeed
import app.feed.stats.FeedStatsView
import io.reactivex.schedulers.Schedulers
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Comment
import io.welsalio.kuko.util.EndlessScrollBase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the feed cards, ratings and comments rest on: rating average, comment order, paging end, stats bars. */
class FeedRulesTest : AppTest() {

    @Test fun ratingIsTheMeanScoreOfBothGendersWithOneDecimal() {
        // Each list counts people per score 1 to 5, female then male.
        fun tile(f: List<Int>, m: List<Int>) = TileFeed(1, "", "", 0, f, m, null, 0, 0)
        // two people give 1 and one gives 5: (2 + 5) / 3
        assertEquals("2.3", tile(listOf(2, 0, 0, 0, 0), listOf(0, 0, 0, 0, 1)).rating)
        // One 4 and one 5 give 9 / 2 = 4.5.
        assertEquals("4.5", tile(listOf(0, 0, 0, 1, 1), listOf(0, 0, 0, 0, 0)).rating)
        // A 3 and a 5 give 4.0; the decimal is kept even when it is zero.
        assertEquals("4.0", tile(listOf(0, 0, 0, 0, 0), listOf(0, 0, 1, 0, 1)).rating)
        // totalScore is the sum of the given scores, 3 + 5 = 8.
        assertEquals(8, tile(listOf(0, 0, 1, 0, 0), listOf(0, 0, 0, 0, 1)).totalScore)
    }

    @Test fun commentsComeRootsOldestFirstEachFollowedByAllItsRepliesWithMyLikes() {
        // Feed 10's comments are added under the server lock, with shared times and nested replies
        // so that order by time alone would differ.
        synchronized(BackendServer) {
            BackendServer.data.comments += listOf(
                Comment(201, 10, null, "root late", 2, 300.0),
                Comment(202, 10, null, "root early", 3, 100.0),
                Comment(203, 10, 201, "reply late", 4, 250.0),
                Comment(204, 10, 203, "reply to reply", 2, 200.0),
                Comment(205, 10, 202, "reply", 4, 400.0),
                Comment(206, 10, null, "root early too", 4, 100.0))
        }
        val repository = app.appComponent.repository
        // The like exists only in the local liked-comment table, and the repository marks comment
        // 204 from it.
        repository.database.likedCommentDao().insert(LikedComment(204)).subscribeOn(Schedulers.io()).blockingGet()
        val comments = repository.getComments(10).blockingGet().map { it as CommentItem.Comment }
        // Roots 202 and 206 share time 100 and keep the order given. Each root is followed by
        // every comment under it, nested replies included, oldest first: 204 at 200 comes before
        // its own parent 203 at 250.
        assertEquals(listOf(202, 205, 206, 201, 204, 203), comments.map { it.id })
        assertEquals(listOf(null, 202, null, null, 203, 201), comments.map { it.parentId })
        assertEquals(listOf(204), comments.filter { it.isLiked }.map { it.id })
    }

    @Test fun pagingAsksOncePerPageAndAnEmptyPageEndsIt() {
        val list = RecyclerView(app)
        val layoutManager = LinearLayoutManager(app)
        // The adapter reads count on each call, so raising it and notifying an insert grows the
        // list.
        var count = 10
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(360, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        var asked = 0
        // Threshold 5: a page is asked for once the last visible item comes within 5 of the item
        // count, for example item 6 of 10.
        val paging = object : EndlessScrollBase<Double>(layoutManager, 5) { override fun loadNextPage() { asked++ } }
        // Measures and lays the list out by hand so the layout manager knows the visible range,
        // then calls onScrolled as a scroll would.
        fun layOut(position: Int) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 360, 640)
            paging.onScrolled(list, 0, 0)
        }
        layOut(0)
        assertEquals(1, asked)      // items 0..6 of 10 shown: within 5 of the end
        layOut(9)
        // Here the item count is still 10 after the earlier ask, so reaching the end asks nothing
        // more; once 10 items are inserted, reaching item 19 asks again.
        assertEquals(1, asked)      // the page came back empty: no more asking
        count = 20
        list.adapter!!.notifyItemRangeInserted(10, 10)
        layOut(9)
        assertEquals(1, asked)      // 9 + 5 < 20
        layOut(19)
        assertEquals(2, asked)
    }

    @Test fun statsBarsAreProportionalToTheCountsWithTheMaleBarOverTheTotal() {
        // half of the 360 px screen is the longest bar; a bar unit is that over max(10, the largest count)
        fun stats(female: List<Int>, male: List<Int>): View {
            // The view is built on a bare FrameLayout and a Bus around a new Fragment, so no
            // screen is launched.
            val view = FeedStatsView(FrameLayout(app), Bus(Fragment()))
            view.updateStats(FeedStats(female, male, listOf()))
            return view.rootView
        }
        fun View.bar(score: Int, part: String): Int {
            val id = resources.getIdentifier("uiview_feed_stats_score_${score}_image_bar_$part", "id", app.packageName)
            val bar = findViewById<View>(id)
            // A bar that is not visible counts as width 0.
            return if (bar.visibility == View.VISIBLE) bar.layoutParams.width else 0
        }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        // The score-5 total is 12 + 3 = 15 people at 180 px; score 4 has 3 people (36 px), of whom
        // 1 is male (12 px).
        val many = stats(listOf(0, 1, 0, 2, 12), listOf(0, 0, 0, 1, 3))     // max 15: 12 px a person
        assertEquals(listOf(0, 12, 0, 36, 180), (1..5).map { many.bar(it, "total") })
        assertEquals(listOf(0, 0, 0, 12, 36), (1..5).map { many.bar(it, "male") })
        assertEquals("15명", many.text(R.id.uiview_feed_stats_score_5_text))
        // Overall is 89 points over 19 people, 4.68, shown as 4.7.
        assertEquals("4.7", many.text(R.id.uiview_feed_stats_overall_1_text))

        // The largest count is 2, under the floor, so score 1's two people take 36 px and the one
        // male takes 18.
        val few = stats(listOf(1, 0, 0, 0, 0), listOf(1, 0, 0, 0, 0))      // floor of 10: 18 px a person
        assertEquals(listOf(36, 0, 0, 0, 0), (1..5).map { few.bar(it, "total") })
        assertEquals(listOf(18, 0, 0, 0, 0), (1..5).map { few.bar(it, "male") })

        // With no ratings every bar is 0 and the average shows a dash instead of a number.
        val none = stats(List(5) { 0 }, List(5) { 0 })
        assertEquals(List(5) { 0 }, (1..5).map { none.bar(it, "total") })
        assertEquals("-", none.text(R.id.uiview_feed_stats_overall_1_text))

        // a second update lists the raters anew, not twice
        val rater = User(2, "", "bob", null, 1, 1990, 1, 1, false, false, "bob", true, true)
        val twice = FeedStatsView(FrameLayout(app), Bus(Fragment()))
        // Updating twice with the same rater list leaves one rater view, not two.
        repeat(2) { twice.updateStats(FeedStats(List(5) { 1 }, List(5) { 0 }, listOf(rater))) }
        assertEquals(1, twice.rootView.findViewById<ViewGroup>(R.id.uiview_feed_stats_layout_users).childCount)
    }
}
