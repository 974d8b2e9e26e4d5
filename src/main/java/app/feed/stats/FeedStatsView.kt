/*
 * Inflates the feed rating statistics layout and fills it from a FeedStats value. updateStats
 * derives averages overall, female and male from five per-score counts. It gives each score a
 * total bar and a male bar on one shared scale, writes the per-score head counts, then rebuilds
 * the grid of rater avatars. Each avatar is a UserItemView that posts on the shared bus when
 * tapped. All field lookups run before init adds the root view to the container, because property
 * initializers run in declaration order and the init block comes last.
 */
package app.feed.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.feed.FeedStats
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class FeedStatsView(container: ViewGroup, private val bus: Bus) : UiView
{
    val rootView: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_feed_stats, container, false)
    val rootViewId: Int

    private val overallText = rootView.findViewById<TextView>(R.id.uiview_feed_stats_overall_1_text)
    private val femaleOverallText = rootView.findViewById<TextView>(R.id.uiview_feed_stats_overall_2_text)
    private val maleOverallText = rootView.findViewById<TextView>(R.id.uiview_feed_stats_overall_3_text)
    private val scoreBar1Total = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_1_image_bar_total)
    private val scoreBar1Male = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_1_image_bar_male)
    private val scoreBar2Total = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_2_image_bar_total)
    private val scoreBar2Male = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_2_image_bar_male)
    private val scoreBar3Total = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_3_image_bar_total)
    private val scoreBar3Male = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_3_image_bar_male)
    private val scoreBar4Total = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_4_image_bar_total)
    private val scoreBar4Male = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_4_image_bar_male)
    private val scoreBar5Total = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_5_image_bar_total)
    private val scoreBar5Male = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_score_5_image_bar_male)
    private val scoreText1 = rootView.findViewById<TextView>(R.id.uiview_feed_stats_score_1_text)
    private val scoreText2 = rootView.findViewById<TextView>(R.id.uiview_feed_stats_score_2_text)
    private val scoreText3 = rootView.findViewById<TextView>(R.id.uiview_feed_stats_score_3_text)
    private val scoreText4 = rootView.findViewById<TextView>(R.id.uiview_feed_stats_score_4_text)
    private val scoreText5 = rootView.findViewById<TextView>(R.id.uiview_feed_stats_score_5_text)
    private val usersLayout = rootView.findViewById<FlexboxLayout>(R.id.uiview_feed_stats_layout_users)

    // Half the screen width in pixels; a bar reaches close to this only when its count is the
    // highest and that highest count is at least 10.
    private val maxBarWidth = container.resources.displayMetrics.widthPixels / 2

    // Both count sequences need at least five entries, since indexes 0 to 4 are read directly and
    // reduceIndexed throws on an empty sequence.
    fun updateStats(stats: FeedStats)
    {
        val femaleSum = stats.femaleCounts.sum()
        val maleSum = stats.maleCounts.sum()
        // Each count is weighted by its score (index + 1)
        val femaleTotal = stats.femaleCounts.reduceIndexed { i, acc, count -> acc + count * (i + 1) }
        // reduceIndexed starts acc at the first count without multiplying it, which is correct
        // only because index 0 has weight 1. Example: counts [0,1,0,2,1] give 0+2+0+8+5 = 15 over
        // 4 raters, shown as 3.8.
        val maleTotal = stats.maleCounts.reduceIndexed { i, acc, count -> acc + count * (i + 1) }
        val total = femaleTotal + maleTotal
        val raterCount = femaleSum + maleSum

        // With no raters the division would give NaN, so a dash is shown instead, and the same
        // applies to each gender on its own.
        overallText.text = if (raterCount == 0) "-" else "%.1f".format(total * 1.0 / raterCount)
        femaleOverallText.text = if (femaleSum == 0) "-" else "%.1f".format(femaleTotal * 1.0 / femaleSum)
        maleOverallText.text = if (maleSum == 0) "-" else "%.1f".format(maleTotal * 1.0 / maleSum)

        // Head count per score across both genders, with index 0 holding score 1.
        val scoreCounts = (0..4).map { i -> stats.femaleCounts[i] + stats.maleCounts[i] }
        // The list always has five elements, so max() is never null here.
        val maxScoreCount = scoreCounts.max()!!
        // At least 10 is used as the divisor, so small counts don't fill the bar. Example:
        // maxBarWidth 540 with a highest count of 4 gives 54 px per person, while a highest count
        // of 27 gives 20 px. Integer division can leave the longest bar a few pixels short.
        val widthPerCount = maxBarWidth / if (maxScoreCount > 10) maxScoreCount else 10
        // The total bar and the male bar use the same px per person, so the male bar shows the
        // male share of the total length.
        showBar(scoreBar1Total, scoreCounts[0], widthPerCount)
        showBar(scoreBar1Male, stats.maleCounts[0], widthPerCount)
        showBar(scoreBar2Total, scoreCounts[1], widthPerCount)
        showBar(scoreBar2Male, stats.maleCounts[1], widthPerCount)
        showBar(scoreBar3Total, scoreCounts[2], widthPerCount)
        showBar(scoreBar3Male, stats.maleCounts[2], widthPerCount)
        showBar(scoreBar4Total, scoreCounts[3], widthPerCount)
        showBar(scoreBar4Male, stats.maleCounts[3], widthPerCount)
        showBar(scoreBar5Total, scoreCounts[4], widthPerCount)
        showBar(scoreBar5Male, stats.maleCounts[4], widthPerCount)
        scoreText1.text = "${scoreCounts[0]}명"
        scoreText2.text = "${scoreCounts[1]}명"
        scoreText3.text = "${scoreCounts[2]}명"
        scoreText4.text = "${scoreCounts[3]}명"
        scoreText5.text = "${scoreCounts[4]}명"

        // New user items are appended on every call, once the views already in usersLayout are
        // removed here.
        usersLayout.removeAllViews()
        stats.users.forEach {
            // UserItemView adds itself to usersLayout in its own init, so no addView call is
            // needed here.
            val userView = UserItemView(usersLayout, bus)
            // An empty name marks a departed user and maps to -1, so a tap shows a toast instead
            // of posting a click intent.
            userView.userId = if (it.name.isNotEmpty()) it.id else -1
            // An empty image URL falls back to the bundled default picture, and both paths use a
            // circle crop.
            if (it.imageUrl.isNotEmpty()) {
                Glide.with(userView.rootView)
                        .load(it.imageUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(userView.avatarImage)
            }
            else {
                Glide.with(userView.rootView)
                        .load(R.drawable.ic_default_profilepic)
                        .apply(RequestOptions.circleCropTransform())
                        .into(userView.avatarImage)
            }
            // A departed user gets a fixed label instead of a blank name.
            userView.nameText.text = if (it.name.isNotEmpty()) it.name else "탈퇴한 유저"
        }
    }

    // The second argument is a count of people. A zero or negative count hides the bar with
    // INVISIBLE so it still keeps its layout space.
    private fun showBar(barImage: ImageView, count: Int, widthPerCount: Int)
    {
        if (count > 0) {
            barImage.layoutParams.width = count * widthPerCount
            barImage.visibility = View.VISIBLE
        }
        else {
            // The width from an earlier call is kept, and only the visibility changes.
            barImage.visibility = View.INVISIBLE
        }
    }

    init {
        container.addView(rootView)
        // rootViewId takes the inflated root's id once the root is attached.
        rootViewId = rootView.id
    }
}
