package app.notification.ui

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.feed.FeedNotification
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.ItemClickListener

/**
 * One notification row: the actor's avatar (or a badge), the text and the feed's preview. A tap on
 * the row or the preview opens the feed, a tap on the avatar the actor's profile.
 */
class NotificationItemView(parent: ViewGroup, val bus: Bus) : UiView {
    val rootView: View = LayoutInflater.from(parent.context).inflate(R.layout.uiview_notification_item, parent, false)
    val vImageProfileIcon: ImageView = rootView.findViewById(R.id.uiview_notification_item_image_profile)
    val vImageProfileIconTrophy: View = rootView.findViewById(R.id.uiview_notification_item_image_trophy)
    val vImageProfileIconCongrats: View = rootView.findViewById(R.id.uiview_notification_item_image_congrats)
    val vImagePreview: ImageView = rootView.findViewById(R.id.uiview_notification_item_image_preview)
    val vText: TextView = rootView.findViewById(R.id.uiview_notification_item_text)
    val boldSpan = StyleSpan(Typeface.BOLD)

    /**
     * Must be set before any tap: onItemClick and the avatar listener read it, and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var notification: FeedNotification

    init {
        val clickHandler = NotificationClickHandler(this, parent)
        rootView.setOnClickListener(ItemClickListener(0, this))
        vImagePreview.setOnClickListener(ItemClickListener(1, this))
        vImageProfileIcon.setOnClickListener {
            // Only likes, comments and ratings have an actor whose profile can open. Avatar taps
            // on the other kinds do nothing.
            when (val n = notification) {
                is FeedNotification.Like, is FeedNotification.Comment, is FeedNotification.Rating -> clickHandler(n.userName(), n.userId)
                else -> Unit
            }
        }
    }

    /**
     * For the kinds about another user: the avatar in the icon, the feed's image in the preview.
     */
    fun bind(imageUrl: String, link: String) {
        // INVISIBLE rather than GONE, so the badges keep their space and the row's layout does not
        // shift between kinds.
        vImageProfileIconTrophy.visibility = View.INVISIBLE
        vImageProfileIconCongrats.visibility = View.INVISIBLE
        vImagePreview.visibility = View.VISIBLE
        // The default picture shows while the avatar loads, and also if imageUrl fails to load.
        Glide.with(rootView).load(imageUrl).placeholder(R.drawable.ic_default_profilepic)
            .apply(RequestOptions.circleCropTransform()).into(vImageProfileIcon)
        Glide.with(rootView).load(link).into(vImagePreview)
    }

    companion object {
        /**
         * Exposed as a static method so it can be called from Java without going through the
         * companion instance.
         */
        @JvmStatic
        fun onItemClick(view: NotificationItemView) {
            // The feed id comes from the bound notification, so this is only valid after
            // notification has been set.
            view.bus.post(NotificationItemIntent.FeedClicked(view.notification.feedId))
        }
    }
}
