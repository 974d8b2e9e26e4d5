/*
 * Builds one image tile, either inflated straight into a parent layout or returned detached, and
 * fills it from a TileFeed on bind. The constructor looks up the child views, sets a
 * TileClickListener on the root and sets index, seed and curation id to -1. bind then overwrites
 * those three fields, which the listener reads at click time, so a click before bind posts -1
 * values.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import io.welsalio.kuko.arch.UiView
import app.feed.TileFeed
import com.bumptech.glide.Glide
import app.util.DpUtils
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class TileFeedView(container: ViewGroup, bus: Bus, attachToRoot: Boolean, isSmall: Boolean) : UiView {
    val view: View
    val imageView: ImageView
    val ratingText: TextView
    val descriptionText: TextView
    val viewsText: TextView
    val rankText: TextView
    val iconView: ImageView

    var index: Int
    var seed: Long
    var curationId: Int

    init {
        // Inflating with attachToRoot true returns the container rather than the tile, so the tile
        // root is then found by its id inside the container.
        view = if (attachToRoot) {
            LayoutInflater.from(container.context).inflate(R.layout.uiview_tile_feed, container, true)
                .findViewById<View>(R.id.uiview_tile_feed)
        } else {
            LayoutInflater.from(container.context).inflate(R.layout.uiview_tile_feed, container, false)
        }
        imageView = view.findViewById<ImageView>(R.id.uiview_tile_feed_image)
        ratingText = view.findViewById<TextView>(R.id.uiview_tile_feed_text_rating)
        descriptionText = view.findViewById<TextView>(R.id.uiview_tile_feed_text_description)
        viewsText = view.findViewById<TextView>(R.id.uiview_tile_feed_text_views)
        rankText = view.findViewById<TextView>(R.id.uiview_tile_feed_text_rank)
        iconView = view.findViewById<ImageView>(R.id.uiview_tile_feed_icon_view)

        // A detached tile wraps its height and lets the image's height follow its width at 9:16;
        // for example, an image 90 px wide becomes 160 px tall.
        if (!attachToRoot) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val cl = view.findViewById<ConstraintLayout>(R.id.uiview_tile_feed_layout)
            ConstraintSet().apply {
                clone(cl)
                constrainHeight(R.id.uiview_tile_feed_image, ConstraintSet.MATCH_CONSTRAINT)
                setDimensionRatio(R.id.uiview_tile_feed_image, "H,9:16")
                applyTo(cl)
            }
        }

        view.setOnClickListener(TileClickListener(this, bus))
        ratingText.visibility = View.VISIBLE

        // Small tiles hide the icon, view count and description with INVISIBLE, so these views
        // still keep their space.
        if (isSmall) {
            iconView.visibility = View.INVISIBLE
            viewsText.visibility = View.INVISIBLE
            descriptionText.visibility = View.INVISIBLE
        }

        index = -1
        seed = -1
        curationId = -1
    }

    /**
     * Stores index, seed and curation id for the click listener, then fills the texts, image and
     * rank badge; a null contextualText hides the rating text.
     */
    fun bind(tile: TileFeed, index: Int, seed: Long, contextualText: String?, curationId: Int, showRank: Boolean, showDescription: Boolean) {
        this.index = index
        this.seed = seed
        this.curationId = curationId

        if (contextualText != null) {
            ratingText.text = contextualText
        } else {
            ratingText.visibility = View.GONE
        }

        if (showDescription) {
            descriptionText.text = tile.description
        } else {
            descriptionText.visibility = View.GONE
        }

        viewsText.text = DpUtils.formatCount(tile.viewCount)
        // Glide loads the image into imageView and shows the whiteZero colour until the image
        // arrives.
        Glide.with(view).load(tile.imageUrl).placeholder(R.color.whiteZero).into(imageView)

        if (showRank) {
            rankText.visibility = View.VISIBLE
            // Index 0 gets the larger 34 dp badge with a suffix and the primary background,
            // reading "1위"; index 4 gets a 21 dp black badge reading "5".
            if (index == 0) {
                rankText.layoutParams.width = DpUtils.dpToPx(34f)
                rankText.layoutParams.height = DpUtils.dpToPx(34f)
                rankText.text = "${index + 1}위"
                rankText.background = ContextCompat.getDrawable(rankText.context, R.drawable.shape_cornered_solid_primary)
            } else {
                rankText.layoutParams.width = DpUtils.dpToPx(21f)
                rankText.layoutParams.height = DpUtils.dpToPx(21f)
                rankText.text = "${index + 1}"
                rankText.background = ContextCompat.getDrawable(rankText.context, R.drawable.shape_cornered_solid_black)
            }
        } else {
            rankText.visibility = View.INVISIBLE
        }
    }

    fun show() {
        view.visibility = View.VISIBLE
    }
}
