/*
 * Shows a rank title and a horizontal list of uploaded tile feeds, acting as its own RecyclerView
 * adapter. bind() sets the title, stores the feeds, hashtag and event id, then refreshes;
 * onBindViewHolder reads those stored fields to fill each ChallengeTileFeedView. The list ends
 * with one extra cell that reuses the last feed with a mask shown, and the title-row button posts
 * the stored event id through ButtonClickListener.
 */
package app.challenge

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.feed.TileFeed
import app.util.DpUtils.formatCount
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component

class ChallengeFeedsUploadedUiView(
    container: ViewGroup,
    val bus: Bus
) : RecyclerView.Adapter<ChallengeFeedsUploadedUiView.ViewHolder>(), Component  {

    val rootView: View =
        LayoutInflater.from(container.context).inflate(
            R.layout.uiview_challenge_feeds_uploaded,
            container,
            false
        )

    private val vRecyclerView = rootView.findViewById<RecyclerView>(R.id.uiview_challenge_feeds_uploaded_recycler_view)

    private val vTextTitle = rootView.findViewById<TextView>(R.id.uiview_challenge_feeds_uploaded_text_title)

    var tileFeeds: List<TileFeed> = listOf()

    var hashTagName: String = ""

    /**
     * Stays -1 until bind() runs, so a click before then posts -1.
     */
    var eventId: Int = -1

    init {
        // The view adapts its own list; items run left to right with right spacing from
        // ItemSpacingDecoration.
        vRecyclerView.apply {
            setHasFixedSize(true)
            adapter = this@ChallengeFeedsUploadedUiView
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemSpacingDecoration())
        }

        rootView.findViewById<TextView>(R.id.uiview_challenge_feeds_uploaded_text_button).setOnClickListener(
            ButtonClickListener(this)
        )
    }

    /**
     * An empty list shows nothing, not even the trailing cell; otherwise one extra cell follows
     * the feeds, e.g. 3 feeds give 4 items.
     */
    override fun getItemCount(): Int = if (tileFeeds.isEmpty()) 0 else tileFeeds.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChallengeTileFeedView(parent, bus))

    /**
     * 마지막 셀은 업로드 버튼으로 활용
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The trailing cell (position == size) borrows the last feed: with 3 feeds, position 3
        // binds index 2 and gets the hashtag, while positions 0 to 2 get null; the local
        // hashTagName shadows the property.
        val index = if (position == tileFeeds.size) position - 1 else position
        val hashTagName = if (position == tileFeeds.size) hashTagName else null

        val uiView = holder.uiView
        val tileFeed = tileFeeds[index]

        uiView.hashTagName = hashTagName
        uiView.feedId = tileFeed.id
        Glide.with(uiView.root).load(tileFeed.imageUrl).placeholder(R.color.whiteZero).into(uiView.image)
        uiView.viewsText.text = formatCount(tileFeed.viewCount)
        uiView.descriptionText.text = tileFeed.description
        uiView.ratingText.text = if (tileFeed.rank > 0) "-" else tileFeed.rating

        // Both branches are needed because holders are recycled; INVISIBLE keeps the mask's layout
        // space.
        if (hashTagName != null) {
            uiView.maskText.visibility = View.VISIBLE
            uiView.maskView.visibility = View.VISIBLE
        } else {
            uiView.maskText.visibility = View.INVISIBLE
            uiView.maskView.visibility = View.INVISIBLE
        }
    }

    fun bind(tileFeeds: List<TileFeed>, hashTagName: String, rankHighest: Int?, eventId: Int) {
        vTextTitle.run {
            // 심사 중
            if (rankHighest == null && !tileFeeds.any { it.rank <= 0 }) {
                text = "스타일을 심사 중입니다🧐"
                return@run
            }

            // 심사 완료
            val rankHighestStr = rankHighest?.let { "${it}위" } ?: "순위권 밖"
            val text = "현재 내 순위는 ${rankHighestStr} 입니다 🔥"
            val spannable = SpannableString(text).apply {
                // Colours only the rank text: for rankHighest = 12 the rank string is 3 chars, so
                // the span covers 9 to 12 after the 9-char prefix; a null rank colours the
                // fallback text instead.
                val from = "현재 내 순위는 ".length
                val to = from + rankHighestStr.length
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.bluishPurple)),
                    from,
                    to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.text = spannable
        }

        this.tileFeeds = tileFeeds
        this.hashTagName = hashTagName
        this.eventId = eventId

        // Full refresh, since the item count and every cell may change.
        notifyDataSetChanged()
    }

    class ViewHolder(
        val uiView: ChallengeTileFeedView
    ) : RecyclerView.ViewHolder(uiView.root)
}
