/*
 * Shows one ranked user tile with an avatar, a rank badge, a name and a border for the top rank.
 * bind stores the user's id and active flag, and then draws the tile from the user and a
 * zero-based rank. TileClickListener reads the stored id and flag on each click to decide whether
 * to post a TileClicked intent.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.welsalio.kuko.arch.UiView
import app.db.dao.User
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class TileUserView(container: ViewGroup, bus: Bus) : UiView {

    val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_tile_user, container, false)

    val avatarImage: ImageView = rootView.findViewById(R.id.uiview_tile_user_image)

    val rankText: TextView = rootView.findViewById(R.id.uiview_tile_user_text_rank)

    val rankBorder: ImageView = rootView
        .findViewById(R.id.uiview_tile_user_image_rank_border)

    val nameText: TextView = rootView.findViewById(R.id.uiview_tile_user_text_user_name)

    /**
     * The user id, set from user.id in bind; -1 until bound.
     */
    var userId: Int = -1
    /**
     * False until bind; a click before then is already dropped by the -1 id check.
     */
    var isActive = false

    init {
        rootView.setOnClickListener(
            TileClickListener(this, bus, container)
        )
    }

    fun bind(
        user: User,
        rank: Int
    ) {
        this.userId = user.id
        this.isActive = user.isActive

        // rank is zero-based, so rank 0 shows as 1 and rank 4 as 5.
        rankText.text = (rank + 1).toString()

        // Only rank 0 gets the primary badge; every other rank gets the black one.
        val bg =
            if (rank == 0) ContextCompat.getDrawable(
                rankText.context,
                R.drawable.shape_cornered_solid_primary
            )
            else ContextCompat.getDrawable(
                rankText.context,
                R.drawable.shape_cornered_solid_black
            )
        rankText.background = bg

        if (rank == 0) {
            rankBorder.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the border's space, so the layout doesn't shift between ranks.
            rankBorder.visibility = View.INVISIBLE
        }

        // Inactive users get a fixed placeholder name in place of their own.
        nameText.text = if (user.isActive) user.name else "탈퇴한 유저"

        // An empty imageUrl falls back to the default profile picture; both paths apply the same
        // circle crop.
        if (user.imageUrl.isNotEmpty()) {
            Glide.with(rootView)
                .load(user.imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage)
        } else {
            Glide.with(rootView)
                .load(R.drawable.ic_default_profilepic)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage)
        }
    }
}
