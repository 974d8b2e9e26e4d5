/*
 * Inflates the comment bar into the container and posts SendClicked with the text and commentId
 * when send is tapped. A caller starts a reply by setting commentId and the edit text's hint.
 * clearInput empties the text and restores both after sending.
 */
package app.feed.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

/**
 * The comment input bar: my avatar, the text and a send button. commentId is the comment replied
 * to, -1 for a new comment.
 */
class CommentInputView(container: ViewGroup, bus: Bus) : UiView
{
    val rootView: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_comment_input, container, false)

    private val profileImage = rootView.findViewById<ImageView>(R.id.uiview_comment_input_image_profile)
    val vEditText = rootView.findViewById<EditText>(R.id.uiview_comment_input_edit_text)
    private val sendText = rootView.findViewById<TextView>(R.id.uiview_comment_input_text_send)
    // Captured from the layout at construction so clearInput can put it back after a reply hint
    // has replaced it.
    private val defaultHint = vEditText.hint

    var commentId = -1

    init {
        sendText.setOnClickListener {
            // Whitespace-only text is not sent. Other text is posted untrimmed, so " hi " goes out
            // as is.
            if (vEditText.text.isNotBlank()) bus.post(CommentInputIntent.SendClicked(vEditText.text.toString(), commentId))
        }
        container.addView(rootView)
    }

    fun showProfileImage(url: String) {
        // An empty url loads the default profile drawable instead, and either is cropped to a
        // circle.
        Glide.with(rootView)
                .load(if (url.isNotEmpty()) url else R.drawable.ic_default_profilepic)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImage)
    }

    // Resets all three together; a stale commentId left behind would turn the next new comment
    // into a reply.
    fun clearInput() {
        vEditText.text.clear()
        vEditText.hint = defaultHint
        commentId = -1
    }
}
