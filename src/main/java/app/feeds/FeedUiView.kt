/*
 * Inflates one feed card and holds its child views together with per-card state that
 * FeedsAdapterComponent writes on every bind. Construction attaches four
 * GalleryActionClickListener instances told apart by an index from 0 to 3, plus a
 * ProfileClickListener, each given this view. It then builds a StarRatingLayout over the
 * ConstraintLayout root and constrains that widget's view by its viewId. setInteractionVisible
 * switches between the interaction widgets and the star rating widget, and updateSaved keeps
 * isSaved and the bookmark icon in step.
 */
package app.feeds

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import app.ui.controls.StarRatingLayout
import app.util.dp
import unnamed.GalleryActionClickListener

class FeedUiView(
    container: ViewGroup,
    @JvmField val bus: Bus,
    val width: Int,
    val height: Int
) : UiView {
  /**
   * Inflated against container so its layout params resolve, but not attached; RecyclerView adds
   * it when the holder is shown.
   */
  val rootView = LayoutInflater.from(container.context).inflate(R.layout.uiview_feed, container, false)

  val vBgCommentBar = rootView.findViewById<ImageView>(R.id.uiview_feed_bg_comment_bar)
  val moreBg = rootView.findViewById<ImageView>(R.id.uiview_feed_bg_more)
  val vImageMain = rootView.findViewById<ImageView>(R.id.uiview_feed_image_main)
  val vTextUserName = rootView.findViewById<TextView>(R.id.uiview_feed_text_user_name)
  val vTextDescription = rootView.findViewById<TextView>(R.id.uiview_feed_text_description)
  val profileImage = rootView.findViewById<ImageView>(R.id.uiview_feed_image_profile)
  val vTextRating = rootView.findViewById<TextView>(R.id.uiview_feed_text_rating)
  val vTextViewCount = rootView.findViewById<TextView>(R.id.uiview_feed_text_view_count)
  val vBgBookmark = rootView.findViewById<ImageView>(R.id.uiview_feed_bg_bookmark)
  val vIconBookmark = rootView.findViewById<ImageView>(R.id.uiview_feed_icon_bookmark)
  val vImageBestCommentProfile = rootView.findViewById<ImageView>(R.id.uiview_feed_image_best_comment_profile)
  val vTextBestComment = rootView.findViewById<TextView>(R.id.uiview_feed_text_best_comment)
  val vIconComment = rootView.findViewById<ImageView>(R.id.uiview_feed_icon_comment)
  val vImageStar = rootView.findViewById<ImageView>(R.id.uiview_feed_image_star)
  val ownerLayout = rootView.findViewById<LinearLayout>(R.id.uiview_feed_layout_owner)

  /**
   * Casting rootView requires the layout's root to be a ConstraintLayout; otherwise construction
   * throws ClassCastException.
   */
  val starRating = StarRatingLayout(rootView as ConstraintLayout, bus)
  val vProgressBar = rootView.findViewById<ProgressBar>(R.id.uiview_feed_progress_bar)
  val vVideoMain = rootView.findViewById<VideoView>(R.id.uiview_feed_video_main)
  /**
   * Per-card state stays -1 or null until onBindViewHolder fills it, and is overwritten each time
   * the card is recycled for another feed.
   */
  @JvmField
  var feedId = -1
  @JvmField
  var feedScore = -1
  @JvmField
  var adapterPosition = -1
  @JvmField
  var userId: String? = null
  var userName: String? = null
  @JvmField
  var isSaved = false

  init {
    // The integer separates the actions sharing one listener class: 0 for the rating text, 1 for
    // the comment bar, 2 for the bookmark, 3 for more.
    vTextRating.setOnClickListener(GalleryActionClickListener(0, this))
    vBgCommentBar.setOnClickListener(GalleryActionClickListener(1, this))
    vBgBookmark.setOnClickListener(GalleryActionClickListener(2, this))
    moreBg.setOnClickListener(GalleryActionClickListener(3, this))
    ownerLayout.setOnClickListener(ProfileClickListener(this, container))
    // Pin the star rating widget to the bottom of the card, spanning its width
    val constraintSet = ConstraintSet()
    val layout = rootView as ConstraintLayout
    constraintSet.clone(layout)
    constraintSet.connect(starRating.viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
    constraintSet.connect(starRating.viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    constraintSet.connect(starRating.viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 17.6f.dp)
    constraintSet.applyTo(layout)
  }

  fun setInteractionVisible(visible: Boolean) {
    // INVISIBLE rather than GONE keeps each widget's space, so toggling does not reflow the card.
    vBgCommentBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vBgBookmark.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vIconBookmark.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vImageBestCommentProfile.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vTextBestComment.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vIconComment.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vImageStar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    vTextRating.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    // The star rating is the inverse: passing true hides it, passing false shows it where the
    // interaction widgets were.
    if (visible) {
      starRating.rootView.visibility = View.INVISIBLE
    } else {
      starRating.rootView.visibility = View.VISIBLE
    }
  }

  fun updateSaved(saved: Boolean) {
    // The field is set together with the icon so the stored flag and what is drawn never disagree.
    isSaved = saved
    if (isSaved) {
      vIconBookmark.setImageResource(R.drawable.ic_saved)
    } else {
      vIconBookmark.setImageResource(R.drawable.ic_save)
    }
  }

  /**
   * Declared after init, so Kotlin initializes it only after the init block has run; the block
   * cannot use it.
   */
  val typeface = Typeface.create(
      ResourcesCompat.getFont(container.context, R.font.notosanskr_bold), Typeface.NORMAL
  )

}
