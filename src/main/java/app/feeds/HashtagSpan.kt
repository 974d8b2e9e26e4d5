package app.feeds

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.client.core.ui.feeds.FeedEvents
import io.welsalio.kuko.infra.repository.MainFeed

/**
 * A "#tag" in the description: bold, and a tap opens the tag screen.
 */
class HashtagSpan(
    private val tagId: Int,
    private val view: FeedUiView,
    private val feed: MainFeed,
    private val text: SpannableString
) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.bus.post(FeedEvents.HashtagTapped(tagId))
    }

    /**
     * Overrides the default link drawing without calling super, so only the typeface changes: no
     * underline and no link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = view.typeface
    }
}
