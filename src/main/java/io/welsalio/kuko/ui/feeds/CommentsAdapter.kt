/*
 * Binds each comment to one row: the author's name and circle-cropped picture, the body, the date,
 * a like toggle, a reply action, and a delete action shown only on the signed-in user's own
 * comments. Each action is posted on the shared Bus. The owning fragment swaps in a new comments
 * list and then calls notifyDataSetChanged.
 */
package io.welsalio.kuko.ui.feeds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.CommentItem
import app.feed.stats.CommentIntent
import app.util.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * The comments of a feed in the repository's order (roots, each followed by its replies, indented).
 */
class CommentsAdapter(private val bus: Bus, private val myUserId: Int) : RecyclerView.Adapter<CommentsAdapter.ViewHolder>() {
    var comments: List<CommentItem> = listOf()

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uiview_comment, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder) {
        // Every item must be a CommentItem.Comment; any other subtype fails this cast.
        val comment = comments[position] as CommentItem.Comment
        val userName = comment.user?.name ?: "탈퇴한 유저"
        // Replies (non-null parentId) are indented 40dp. Root comments get 0 explicitly because a
        // recycled holder keeps its old padding.
        itemView.setPadding(if (comment.parentId != null) 40.dp else 0, 0, 0, 0)
        // A missing or empty image URL loads the default profile drawable instead.
        Glide.with(itemView)
            .load(comment.user?.imageUrl?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_default_profilepic)
            .apply(RequestOptions.circleCropTransform())
            .into(profileImage)
        nameText.text = userName
        bodyText.text = comment.body
        dateText.text = comment.createdAt
        likeText.text = if (comment.isLiked) "좋아요 취소" else "좋아요"
        // The current isLiked is sent along, so the handler unlikes a comment that is already
        // liked and likes it otherwise.
        likeText.setOnClickListener { bus.post(CommentIntent.LikeClicked(comment.id, comment.isLiked)) }
        replyText.setOnClickListener { bus.post(CommentIntent.ReplyClicked(comment.id, userName)) }
        // A comment with no user gives a null id, which never equals myUserId, so its delete stays
        // hidden.
        deleteText.visibility = if (comment.user?.id == myUserId) View.VISIBLE else View.GONE
        deleteText.setOnClickListener { bus.post(CommentIntent.DeleteClicked(comment.id)) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profileImage: ImageView = view.findViewById(R.id.uiview_comment_image_profile)
        val nameText: TextView = view.findViewById(R.id.uiview_comment_text_user_name)
        val bodyText: TextView = view.findViewById(R.id.uiview_comment_text_body)
        val dateText: TextView = view.findViewById(R.id.uiview_comment_text_date)
        val likeText: TextView = view.findViewById(R.id.uiview_comment_text_like)
        val replyText: TextView = view.findViewById(R.id.uiview_comment_text_reply)
        val deleteText: TextView = view.findViewById(R.id.uiview_comment_text_delete)
    }
}
