/*
 * Shows a notification list under a fixed heading row in a RecyclerView. The adapter subscribes to
 * the bus when it is built. NotificationsUpdateConsumer swaps in each posted list and calls
 * notifyDataSetChanged. onBindViewHolder then turns each FeedNotification into an icon, a preview
 * and one styled line of text. Row 0 is always the heading, so the list index is the adapter
 * position minus one.
 */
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

/**
 * Silences the lint check on discarded results, such as the Disposable returned by subscribe in
 * init.
 */
@SuppressLint("CheckResult")
class NotificationAdapter(val bus: Bus) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Component {

    /**
     * In this file it is only ever replaced as a whole, never mutated; until the first update only
     * the heading shows.
     */
    var notifications = emptyList<FeedNotification>()

    init {
        // Refresh the list whenever an update event arrives on the bus
        bus.observe().ofType(Event::class.java).subscribe(NotificationsUpdateConsumer(this))
    }

    /**
     * The extra one is the heading: an empty list gives a count of 1, three notifications give 4.
     */
    override fun getItemCount() = 1 + notifications.size

    /**
     * View type 0 is the heading and 1 every notification; onCreateViewHolder switches on these
     * same values.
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

    /**
     * Heading holders fall through without binding. For an item at position 3 the notification is
     * notifications[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val view = holder.uiView
            val notification = notifications[position - 1]

            view.notification = notification
            val withdrawnUserName = "탈퇴한 유저"
            // Like, Comment and Rating go through view.bind with their image and link, and fall
            // back to withdrawnUserName when userName() returns null. ScoreOpened, Ranking and
            // Welcome set the primary icon shape and choose trophy or congrats themselves.
            val desc = if (notification is Like) {
                view.bind(notification.imageUrl, notification.link)

                "${notification.userName() ?: withdrawnUserName}님이 회원님의 댓글을 좋아합니다: ${notification.text}"
            } else if (notification is Comment) {
                view.bind(notification.imageUrl, notification.link)

                "${notification.userName() ?: withdrawnUserName}님이 댓글을 남겼습니다: ${notification.text}"
            } else if (notification is Rating) {
                view.bind(notification.imageUrl, notification.link)

                "${notification.userName() ?: withdrawnUserName}님이 회원님의 게시물에 ${notification.points}점을 주셨습니다."
            } else if (notification is ScoreOpened) {
                // Each of these branches sets both badge visibilities and the preview, since a
                // recycled view may still show another row's state.
                view.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                view.vImageProfileIconTrophy.visibility = View.VISIBLE
                view.vImageProfileIconCongrats.visibility = View.INVISIBLE
                view.vImagePreview.visibility = View.VISIBLE

                Glide.with(view.rootView).load(notification.imageUrl).into(view.vImagePreview)

                "점수가 오픈되었습니다! 점수를 확인해보세요."
            } else if (notification is Ranking) {
                view.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                view.vImageProfileIconTrophy.visibility = View.VISIBLE
                view.vImageProfileIconCongrats.visibility = View.INVISIBLE

                val rankingDesc = "회원님의 게시물이 '${notification.title}' 랭킹 TOP ${notification.rank}에 올랐습니다."
                view.vImagePreview.visibility = View.VISIBLE

                Glide.with(view.rootView).load(notification.imageUrl).into(view.vImagePreview)

                rankingDesc
            } else if (notification is Welcome) {
                // Welcome hides the preview with GONE, so it takes no space, and loads no image.
                view.vImageProfileIcon.setImageResource(R.drawable.shape_cornered_solid_primary)
                view.vImageProfileIconTrophy.visibility = View.INVISIBLE
                view.vImageProfileIconCongrats.visibility = View.VISIBLE
                view.vImagePreview.visibility = View.GONE

                "가입을 축하드립니다! 회원님의 첫 스타일 사진을 올려보세요!"
            } else {
                // Any other subtype leaves desc null, and the desc!! below then throws; bound
                // notifications must be one of the six handled types.
                null
            }

            val timeDesc =
                DpUtils.formatDate(notification.createdAt)
            // Two spaces separate text and time, so the time starts at desc.length + 2. With a
            // desc of 20 chars and a time of 5, the time spans 22 to 27.
            val mixedDesc = "$desc  $timeDesc"
            val descSpan = SpannableString(mixedDesc)
            val descStartIndex = desc!!.length + 2
            val descEndIndex = descStartIndex + timeDesc.length
            // All three spans cover only the time suffix. They make it 0.9285 of the text size,
            // bold via the view's boldSpan, and brownGrey, while desc keeps the default style.
            descSpan.setSpan(
                RelativeSizeSpan(0.9285f),
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descSpan.setSpan(
                view.boldSpan,
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(view.vText.context, R.color.brownGrey)),
                descStartIndex, descEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.vText.text = descSpan

        }
    }
}
