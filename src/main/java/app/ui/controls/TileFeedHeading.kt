/*
 * Inflates a heading for a profile feed and sets its text once, at construction, from the feed
 * type and user name.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.welsalio.kuko.arch.UiView
import unnamed.ProfileFeedType
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class TileFeedHeading(container: ViewGroup, bus: Bus, type: ProfileFeedType, userName: String) : UiView {
    val view = LayoutInflater.from(container.context).inflate(R.layout.uiview_tile_feed_heading, container, false)
    val text: TextView

    init {
        // the id is read but not used
        view.id
        text = view.findViewById<TextView>(R.id.uiview_title_feed_heading_text)
        // An empty user name gives a heading without a name; any type other than POSTED or RATED
        // gets the saved, private heading, which ignores the name.
        text.text = when (type) {
            ProfileFeedType.POSTED -> if (userName == "") "내가 올린 게시물" else "${userName}님이 올린 게시물"
            ProfileFeedType.RATED -> if (userName == "") "내가 평가한 게시물" else "${userName}님이 평가한 게시물"
            else -> "내가 저장한 게시물\n(비공개)"
        }
    }
}
