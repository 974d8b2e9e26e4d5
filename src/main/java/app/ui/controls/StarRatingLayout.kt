/*
 * Builds a LinearLayout of five stars and adds it to the card's ConstraintLayout without
 * constraints, and viewId is exposed for constraining it. feedId and position are mutable, so a
 * recycled card is pointed at a new item by setting them. Each star's listener gets its index and
 * this layout.
 */
package app.ui.controls

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.dp
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import unnamed.StarClickListener

/**
 * The feed card's row of five stars, added to the card's root; a tap posts RatingEvents.RatingChanged
 * with this card's feedId and adapter position.
 */
class StarRatingLayout(root: ConstraintLayout, bus: Bus) {
    val rootView: View = LinearLayout(root.context).apply { id = View.generateViewId() }
    val viewId: Int = rootView.id

    /**
     * Both start at -1 until set.
     */
    @JvmField var feedId = -1
    @JvmField var position = -1

    val star1 = ImageView(root.context)
    val star2 = ImageView(root.context)
    val star3 = ImageView(root.context)
    val star4 = ImageView(root.context)
    val star5 = ImageView(root.context)

    init {
        listOf(star1, star2, star3, star4, star5).forEachIndexed { i, star ->
            star.setImageResource(R.drawable.ic_star_gray)
            star.contentDescription = "${i + 1}점"
            star.setPadding(4.dp, 4.dp, 4.dp, 4.dp)
            // The index is zero-based, so the third star gets 2.
            star.setOnClickListener(StarClickListener(i, this, bus))
            (rootView as LinearLayout).addView(star, LinearLayout.LayoutParams(40.dp, 40.dp))
        }
        root.addView(rootView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
    }

    fun showRating(rating: Int) {
        listOf(star1, star2, star3, star4, star5).forEachIndexed { i, star ->
            star.setImageResource(if (i < rating) R.drawable.ic_star_filled else R.drawable.ic_star_gray)
        }
    }
}
