package app.notification.ui

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedNotification
import app.feed.FeedNotification.Comment
import app.feed.FeedNotification.Like
import app.feed.FeedNotification.Ranking
import app.feed.FeedNotification.Rating
import app.feed.FeedNotification.ScoreOpened
import app.feed.FeedNotification.Welcome
import app.util.DpUtils
import com.bumptech.glide.Glide
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Event

@SuppressLint("CheckResult")
class NotificationAdapter(val bus: Bus) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Component {

    var notifications = emptyList<FeedNotification>()

    init {
        // Refresh the list whenever an update event arrives on the bus
        bus.observe().ofType(Event::class.java).subscribe(NotificationsUpdateConsumer(this))
    }

    /**
     * One extra row for the heading, so an empty list still shows the heading alone.
     */
    override fun getItemCount() = 1 + notifications.size

    /**
     * Type 0 is the heading at position 0; every other position is type 1, a notification item.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ItemViewHolder(val uiView: NotificationItemView) :
        RecyclerView.ViewHolder(uiView.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.uiview_notification_heading,
                    parent,
                    false
                )
            )
        } else {
            ItemViewHolder(
                NotificationItemView(
                    parent,
                    bus
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val t = holder.uiView
            // Offset by one for the heading: position 1 maps to notifications[0].
            val h = notifications[position - 1]
            val names = holder.uiView

            t.notification = h
            // Shown in place of the name when userName() returns null.
            val userGuestString = "탈퇴한 유저"
            val desc = if (h is Like) {
                t.bind(h.imageUrl, h.link)

                "${h.userName() ?: userGuestString}님이 회원님의 댓글을 좋아합니다: ${h.text}"
            } else if (h is Comment) {
                t.bind(h.imageUrl, h.link)

                "${h.userName() ?: userGuestString}님이 댓글을 남겼습니다: ${h.text}"
            } else if (h is Rating) {
                t.bind(h.imageUrl, h.link)

                "${h.userName() ?: userGuestString}님이 회원님의 게시물에 ${h.points}점을 주셨습니다."
            } else if (h is ScoreOpened) {
                // ScoreOpened, Ranking and Welcome all use the same solid icon and differ only in
                // which overlay is visible.
                t.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                t.vImageProfileIconTrophy.visibility = View.VISIBLE
                t.vImageProfileIconCongrats.visibility = View.INVISIBLE
                t.vImagePreview.visibility = View.VISIBLE

                Glide.with(t.rootView).load(h.imageUrl).into(t.vImagePreview)

                "점수가 오픈되었습니다! 점수를 확인해보세요."
            } else if (h is Ranking) {
                t.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                t.vImageProfileIconTrophy.visibility = View.VISIBLE
                t.vImageProfileIconCongrats.visibility = View.INVISIBLE

                val s = "회원님의 게시물이 '${h.title}' 랭킹 TOP ${h.rank}에 올랐습니다."
                t.vImagePreview.visibility = View.VISIBLE

                Glide.with(t.rootView).load(h.imageUrl).into(t.vImagePreview)

                s
            } else if (h is Welcome) {
                t.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                t.vImageProfileIconTrophy.visibility = View.INVISIBLE
                t.vImageProfileIconCongrats.visibility = View.VISIBLE
                t.vImagePreview.visibility = View.GONE

                "가입을 축하드립니다! 회원님의 첫 스타일 사진을 올려보세요!"
            } else {
                // Any other notification type leaves desc null, and the !! below then throws.
                null
            }

            val timeDesc =
                DpUtils.formatDate(h.createdAt)
            // Two spaces separate the text from the time; the span offset below depends on that
            // count.
            val mixedDesc = "$desc  $timeDesc"
            val descSpan = SpannableString(mixedDesc)
            // The time starts after desc plus the two separator spaces, e.g. a 10-char desc puts
            // the time at index 12.
            val descCounterStartIndex = desc!!.length + 2
            val descStartIndex = descCounterStartIndex
            val descEndIndex = descStartIndex + timeDesc.length
            // Only the time part is styled: slightly smaller, bold and grey, while the description
            // keeps the default style.
            descSpan.setSpan(
                RelativeSizeSpan(0.9285f),
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descSpan.setSpan(
                names.boldSpan,
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(names.vText.context, R.color.brownGrey)),
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            names.vText.text = descSpan

        }
    }
}
