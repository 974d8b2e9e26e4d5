/*
 * Inflates a row without attaching it, so the caller adds root. bindUser sets both click listeners
 * again on every bind, so a recycled row posts for the user now bound.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.db.dao.User
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

/**
 * A user row of the search screen. A tap posts SearchResultsIntent; the delete button, shown only
 * for a saved user, posts NavigationIconClickedEvent with the user's id.
 */
class UserItemView(parent: ViewGroup, private val bus: Bus) : UiView {
    val root: View = LayoutInflater.from(parent.context).inflate(R.layout.uiview_search_user_item, parent, false)
    private val imageProfile: ImageView = root.findViewById(R.id.uiview_search_user_item_image)
    private val textName: TextView = root.findViewById(R.id.uiview_search_user_item_name)
    private val textDelete: TextView = root.findViewById(R.id.uiview_search_user_item_delete)

    fun bindUser(user: User, isSaved: Boolean) {
        Glide.with(imageProfile).load(user.imageUrl).apply(RequestOptions.circleCropTransform()).into(imageProfile)
        textName.text = user.name
        textDelete.visibility = if (isSaved) View.VISIBLE else View.GONE
        root.setOnClickListener { bus.post(SearchResultsIntent(user)) }
        // Puts the user's id in the event's iconId. A GONE button gets no taps, so only saved rows
        // can post this.
        textDelete.setOnClickListener { bus.post(ToolbarIntent.NavigationIconClickedEvent(user.id)) }
    }
}
