/*
 * Drives the challenge RecyclerView from the bus. The init subscription stores the challenge from
 * each GetChallengeSuccess, and on every ChallengeEvent render rebuilds rows from the stored
 * challenge and redraws the whole list. getItemViewType reads rows, and onCreateViewHolder builds
 * the matching ui view for each type. onBindViewHolder fills that view from the stored challenge,
 * using the row's position to pick which three ranking feeds or which direction text it shows.
 */
package app.challenge

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.tiles.ContentButtonUiView
import app.feed.Challenge
import app.ui.controls.TileRowView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component

/**
 * Rows of the challenge screen: header, hashtag button, my uploads, ranking header, ranking tiles
 * (three a row) and the two directions. Keeps the challenge of GetChallengeSuccess and renders it
 * again on RestoreRequested.
 */
class ChallengeAdapter(private val bus: Bus) : RecyclerView.Adapter<ChallengeAdapter.ViewHolder>(), Component {

    /**
     * Set from outside; render passes it each challenge, and that step is skipped while it is
     * null.
     */
    var challengeView: ChallengeView? = null

    /**
     * Null until the first GetChallengeSuccess arrives; until then, rendering and binding do
     * nothing.
     */
    private var challenge: Challenge? = null

    /**
     * Holds one view type per list position; it must be replaced before notifyDataSetChanged,
     * because getItemCount and getItemViewType read it.
     */
    private var rows = listOf<Int>()

    init {
        bus.observe().ofType(ChallengeEvent::class.java).subscribe { event ->
            if (event is ChallengeEvent.GetChallengeSuccess) {
                challenge = event.challenge
            }
            // Any other ChallengeEvent re-renders the last stored challenge, so the list can be
            // restored without a new fetch.
            challenge?.let { render(it) }
        }
    }

    private fun render(challenge: Challenge) {
        challengeView?.bindChallenge(challenge)
        // Divides the feed count by three and rounds up: 7 feeds give (7+2)/3 = 3 rows, 6 give 2,
        // and 0 give none.
        val rankingRows = (challenge.curationFeeds.size + 2) / 3
        // Binding depends on this order: the ranking rows follow the first TYPE_RANKING entry, and
        // the two footers are the last two positions.
        rows = listOf(TYPE_HEADER, TYPE_BUTTON) +
                (if (challenge.userFeeds.isNotEmpty()) listOf(TYPE_UPLOADED) else listOf()) +
                listOf(TYPE_RANKING_HEADER) + List(rankingRows) { TYPE_RANKING } +
                listOf(TYPE_FOOTER, TYPE_FOOTER)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_HEADER -> ChallengeHeaderView(parent, bus).let { ViewHolder(it.root, it) }
        TYPE_BUTTON -> ContentButtonUiView(parent, bus).let { ViewHolder(it.rootView, it) }
        TYPE_UPLOADED -> ChallengeFeedsUploadedUiView(parent, bus).let { ViewHolder(it.rootView, it) }
        TYPE_RANKING_HEADER -> ChallengeRankingHeaderView(parent, bus).let { ViewHolder(it.root, it) }
        TYPE_RANKING -> TileRowView(parent, bus, 1, false).let { ViewHolder(it.layout, it) }
        else -> ChallengeFooterUiView(parent, bus).let { ViewHolder(it.rootView, it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The challenge is normally set once rows exist, but binding still returns without drawing
        // if it is missing.
        val challenge = challenge ?: return
        when (val uiView = holder.uiView) {
            is ChallengeHeaderView -> {
                Glide.with(uiView.root).load(challenge.headerImageUrl).into(uiView.mainImage)
                // Fills up to three participant avatars; the missing ones are set INVISIBLE, not
                // GONE, so the header keeps its layout.
                listOf(uiView.profileImage1, uiView.profileImage2, uiView.profileImage3).forEachIndexed { index, image ->
                    val url = challenge.participants.getOrNull(index)
                    if (url != null) {
                        image.visibility = View.VISIBLE
                        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
                    } else {
                        image.visibility = View.INVISIBLE
                    }
                }
                // The count is the full number of participants, even when only three avatars are
                // shown.
                uiView.participantCountText.text = "${challenge.participants.size}명 참여중"
                uiView.titleText.text = challenge.title
                // endTime is treated as seconds, so the current milliseconds are divided by 1000.0
                // before subtracting.
                val remaining = challenge.endTime - System.currentTimeMillis() / 1000.0
                // Shows whole days left, rounded down: 129600 s (1.5 days) shows 1, and anything
                // at or past the end shows the ended label.
                uiView.remainingText.text = if (remaining > 0) "${(remaining / 86400).toInt()}일 남음" else "종료"
            }
            is ContentButtonUiView -> uiView.bind("#${challenge.hashTag.name}", challenge.hashTag.id)
            is ChallengeFeedsUploadedUiView ->
                uiView.bind(challenge.userFeeds, challenge.hashTag.name, challenge.rankHighest, challenge.eventId)
            is TileRowView -> {
                // Subtracts the first ranking row's position from this one and multiplies by three
                // to get the first feed of this row, so the third ranking row starts at feed 6.
                val index = (position - rows.indexOf(TYPE_RANKING)) * 3
                val feeds = challenge.curationFeeds
                // Only the first tile is indexed directly; in the last row the others may be null,
                // e.g. 7 feeds leave indices 7 and 8 empty.
                uiView.bind(-1L, feeds[index], feeds.getOrNull(index + 1), feeds.getOrNull(index + 2), index, challenge.curationId, true)
            }
            is ChallengeFooterUiView -> if (position == rows.size - 2) {
                uiView.vTextTitle.text = challenge.directionTitle
                uiView.vTextBody.text = challenge.direction
            } else {
                uiView.vTextTitle.text = challenge.direction2Title
                uiView.vTextBody.text = challenge.direction2
            }
        }
    }

    /**
     * uiView is the object the row was built from; onBindViewHolder chooses how to bind by that
     * object's type.
     */
    class ViewHolder(view: View, val uiView: Any) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * These values only need to be distinct; onCreateViewHolder builds a footer for any type
         * it does not match.
         */
        const val TYPE_HEADER = 0
        const val TYPE_BUTTON = 1
        const val TYPE_UPLOADED = 2
        const val TYPE_RANKING_HEADER = 3
        const val TYPE_RANKING = 4
        const val TYPE_FOOTER = 5
    }
}
