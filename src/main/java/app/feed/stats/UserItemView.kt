/*
 * Inflates one rater avatar item, adds it to the container, and attaches a click listener that
 * reports this item's user.
 */
package app.feed.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class UserItemView(container: ViewGroup, bus: Bus) : UiView
{
    val rootView: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_feed_stats_user, container, false)
    val rootViewId: Int

    val avatarImage = rootView.findViewById<ImageView>(R.id.uiview_feed_stats_user_image)
    val nameText = rootView.findViewById<TextView>(R.id.uiview_feed_stats_user_text)

    // -1 marks a user who has left
    var userId = -1

    init {
        // The listener holds this item rather than a copy of the id, so a userId set after
        // construction, as FeedStatsView does, is the one a tap uses.
        rootView.setOnClickListener(UserClickListener(this, bus, container))
        rootViewId = rootView.id
        // The root is attached to the container right away, so callers never add it themselves.
        container.addView(rootView)
    }
}
