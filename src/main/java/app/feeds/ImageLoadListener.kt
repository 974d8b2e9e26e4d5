/*
 * A Glide target bound to the card's main image. It shows the image and hides the progress bar
 * when loading succeeds.
 */
package app.feeds

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the loaded image in the card and hides its progress bar.
 */
class ImageLoadListener(private val uiView: FeedUiView) : CustomViewTarget<ImageView, Drawable>(uiView.vImageMain) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        uiView.vImageMain.setImageDrawable(resource)
        uiView.vImageMain.visibility = View.VISIBLE
        uiView.vProgressBar.visibility = View.GONE
    }

    /**
     * On failure only the progress bar is hidden. The image keeps its current visibility and no
     * error drawable is set.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        uiView.vProgressBar.visibility = View.GONE
    }

    /**
     * Glide calls this when it clears or recycles the request, so the card stops showing the
     * released image.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        uiView.vImageMain.setImageDrawable(placeholder)
    }
}
