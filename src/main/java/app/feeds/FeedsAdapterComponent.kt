/*
 * Drives a RecyclerView of FeedUiView cards from a list of MainFeed, routing list changes through
 * the bus: addFeeds and removeFeed post FeedsEvent values, and the FeedEventConsumer subscribed in
 * init applies them to feeds and notifies the RecyclerView. setViewportDimension must be called
 * before the first onCreateViewHolder, whose check fails while width or height is still -1.
 * onBindViewHolder resets every recycled card and loads media and avatars with Glide. getUiView
 * lets the consumer reach the card bound at a position.
 */
package app.feeds

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics

import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Event
import app.store.mapping.Auth
import io.welsalio.kuko.infra.repository.MainFeed
import app.util.formatCount
import unnamed.FeedType

@SuppressLint("CheckResult")
class FeedsAdapterComponent(
    private val bus: Bus,
    auth: Auth
) : RecyclerView.Adapter<FeedsAdapterComponent.ViewHolder>(), Component {
  /**
   * Read by getItemCount and onBindViewHolder and changed in place by FeedEventConsumer, which
   * appends, replaces and removes entries.
   */
  var feeds: MutableList<MainFeed> = mutableListOf()
  /**
   * Stays null until the first addFeeds; whether it is null decides if the next page replaces or
   * appends.
   */
  var lastScore: Double? = null

  /**
   * Set on attach and used only by getUiView, which returns null before attachment.
   */
  private var recyclerView: RecyclerView? = null

  init {
    // The Event filter guarantees the consumer's cast succeeds.
    bus.observe().filter { it is Event }.subscribe(FeedEventConsumer<Any>(this, auth))
  }

  override fun getItemCount(): Int = feeds.size

  /**
   * The first page loads the list, later pages append; lastScore is kept for the next request.
   */
  fun addFeeds(feeds: List<MainFeed>, lastScore: Double) {
    // The check runs before assignment: the first call sees null and posts FeedsLoaded, then
    // stores the score, so every later call posts FeedsAppended.
    bus.post(if (this.lastScore == null) FeedsEvent.FeedsLoaded(feeds) else FeedsEvent.FeedsAppended(feeds))
    this.lastScore = lastScore
  }

  fun removeFeed(feedId: Int) = bus.post(FeedsEvent.FeedRemoved(feedId))

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  /**
   * Written by the consumer from the login state on FeedsLoaded; each bind reads it.
   */
  var showAfterRatingUi = false

  var width = -1
  var height = -1

  fun setViewportDimension(width: Int, height: Int) {
    // A zero in either dimension is logged and replaced, so (1080, 0) stores width 9 and height 16
    // and the check in onCreateViewHolder still passes.
    if (width == 0 || height == 0) {
      Crashlytics.logException(Exception("setViewportDimension: width: $width, height: $height"))
      this.width = 9
      this.height = 16

    } else {
      this.width = width
      this.height = height
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Throws IllegalStateException if setViewportDimension has never run.
    check(width != -1 && height != -1)
    return ViewHolder(FeedUiView(parent, bus, width, height))
  }

  override fun onBindViewHolder(
      holder: ViewHolder,
      position: Int
  ) = with(holder.uiView) {
    val feed = feeds[position]
    val showAfterRatingUi = showAfterRatingUi
    // A recycled holder still shows the previous feed, so both media views are hidden and the
    // progress bar shown before loading starts.
    vImageMain.visibility = View.INVISIBLE
    vVideoMain.visibility = View.INVISIBLE
    vProgressBar.visibility = View.VISIBLE
    adapterPosition = position
    feedId = feed.id
    feedScore = feed.score
    userId = feed.userId
    userName = feed.userName
    starRating.feedId = feed.id
    starRating.position = position
    // All five stars go grey to clear the rating drawn for the previous feed.
    starRating.star1.setImageResource(R.drawable.ic_star_gray)
    starRating.star2.setImageResource(R.drawable.ic_star_gray)
    starRating.star3.setImageResource(R.drawable.ic_star_gray)
    starRating.star4.setImageResource(R.drawable.ic_star_gray)
    starRating.star5.setImageResource(R.drawable.ic_star_gray)

    // Interaction widgets appear only when the load-time login flag and feed.isRated are both
    // true; otherwise the star rating widget is shown.
    setInteractionVisible(showAfterRatingUi && feed.isRated)

    when (feed.type) {
      FeedType.FEED_IMAGE_FILL, FeedType.FEED_IMAGE_FIT -> {
        vImageMain.scaleType = ImageView.ScaleType.FIT_CENTER
          Glide.with(rootView)
              .load(feed.imageUrl)
              .into(ImageLoadListener(this))
      }

      FeedType.FEED_VIDEO_FIT, FeedType.FEED_VIDEO_FILL -> {
        vVideoMain.visibility = View.VISIBLE
        vVideoMain.setVideoPath(feed.videoUrl)
        vVideoMain.setOnPreparedListener(VideoPreparedListener(vVideoMain, this, feed))
      }

      else -> {}
    }

    if (feed.profileImageUrl.isNotEmpty()) {
      Glide.with(rootView)
          .load(feed.profileImageUrl)
          .apply(RequestOptions.circleCropTransform())
          .into(profileImage)
    } else {
      Glide.with(rootView)
          .load(R.drawable.ic_default_profilepic)
          .apply(RequestOptions.circleCropTransform())
          .into(profileImage)
    }

    // Uses the URL if present, the default picture if a comment exists without one, and otherwise
    // clears the image so a recycled card loses the old avatar.
    if (!feed.bestCommentProfileImageUrl.isNullOrEmpty()) {
      Glide.with(rootView)
          .load(feed.bestCommentProfileImageUrl)
          .apply(RequestOptions.circleCropTransform())
          .into(vImageBestCommentProfile)
    } else if (feed.bestComment != null) {
      Glide.with(rootView)
          .load(R.drawable.ic_default_profilepic)
          .apply(RequestOptions.circleCropTransform())
          .into(vImageBestCommentProfile)
    } else {
      vImageBestCommentProfile.setImageDrawable(null)
    }

    vTextUserName.text = feed.userName ?: "탈퇴한 유저"
    val desc = feed.description
    val descSpan = SpannableString(desc)
    feed.hashtags?.let { tags ->
      tags.forEach { (tag, id) ->
        val index = desc.indexOf("#$tag")
        if (index != -1) {
          descSpan.setSpan(
              HashtagSpan(
                  id.toInt(), this, feed, descSpan
              ), index, index + 1 + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
      }
    }

    vTextDescription.text = descSpan
    // LinkMovementMethod lets clickable spans in the text receive touches.
    vTextDescription.movementMethod = LinkMovementMethod.getInstance()
    vTextRating.text = if (feed.showRating) feed.rating else "-"
    vTextViewCount.text = feed.viewCount.formatCount()
    vTextBestComment.text = feed.bestComment ?: "첫 댓글을 달아주세요."

    updateSaved(feed.isSaved)
  }

  class ViewHolder(
      val uiView: FeedUiView
  ) : RecyclerView.ViewHolder(
      uiView.rootView
  )

  companion object {
    fun getUiView(adapter: FeedsAdapterComponent, index: Int): FeedUiView? {
      // Returns null when no RecyclerView is attached or no holder is laid out at that position.
      return (adapter.recyclerView?.findViewHolderForAdapterPosition(index) as ViewHolder?)?.uiView
    }
  }
}
