/*
 * Runs once the MediaPlayer is prepared. It enables looping, scales the VideoView's layout to the
 * card, hides the progress bar and starts playback.
 */
package app.feeds

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView
import io.welsalio.kuko.infra.repository.MainFeed
import unnamed.FeedType
import kotlin.math.max
import kotlin.math.min

/**
 * Loops the video, sized to fill or fit the card by the feed type, and starts it.
 */
class VideoPreparedListener(
    private val video: VideoView,
    private val view: FeedUiView,
    private val feed: MainFeed
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        // A zero width or height keeps the current layout instead of dividing by zero.
        if (mp.videoWidth > 0 && mp.videoHeight > 0) {
            val scaleX = view.width.toFloat() / mp.videoWidth
            val scaleY = view.height.toFloat() / mp.videoHeight
            // For a 1080x1080 card and a 1920x1080 video, scaleX is 0.5625 and scaleY is 1.0. FILL
            // takes 1.0 for 1920x1080 overflowing the card; fit takes 0.5625 for 1080x607.
            val scale = if (feed.type == FeedType.FEED_VIDEO_FILL) max(scaleX, scaleY) else min(scaleX, scaleY)
            video.layoutParams.width = (mp.videoWidth * scale).toInt()
            video.layoutParams.height = (mp.videoHeight * scale).toInt()
            video.requestLayout()
        }
        view.vProgressBar.visibility = View.GONE
        video.start()
    }
}
