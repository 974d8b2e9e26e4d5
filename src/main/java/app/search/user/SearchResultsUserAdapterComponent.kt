/*
 * Adapts a list of users for a RecyclerView, with a heading row at position 0 above them. It keeps
 * savedUsers and users and treats saved users as shown when the two are equal. That flag sets
 * heading visibility and is passed to each UserItemView. The bus is observed from construction
 * through SavedUsersCheckConsumer and is also given to every item view.
 */
package app.search.user

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.welsalio.kuko.arch.Component
import app.db.dao.User
import app.ui.controls.UserItemView
import app.util.DpUtils.dpToPx
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import java.util.ArrayList

@SuppressLint("CheckResult")
class SearchResultsUserAdapterComponent(private val bus: Bus) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Component {

    var savedUsers: List<User> = ArrayList()
    // Starts out showing the saved users list
    var users: List<User> = savedUsers

    /**
     * The == compares list contents, so search results holding the same users in the same order
     * also count as the saved list.
     */
    val isSavedUsersShown: Boolean get() = users == savedUsers

    init {
        bus.observe()
                .subscribe(SavedUsersCheckConsumer(this))
    }

    // One extra row for the heading at position 0
    override fun getItemCount(): Int {
        return users.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uiview_search_heading, parent, false))
        } else {
            ItemViewHolder(UserItemView(parent, bus))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadingViewHolder) {
            // The heading is only shown above the saved users
            if (!isSavedUsersShown) {
                // Both GONE and a height of 0 are set so a recycled heading collapses fully, and
                // 50dp restores it.
                holder.view.visibility = View.GONE
                holder.view.layoutParams.height = 0
            } else {
                holder.view.visibility = View.VISIBLE
                holder.view.layoutParams.height = dpToPx(50f)
            }
        } else if (holder is ItemViewHolder) {
            // Items are shifted one place by the heading. With 3 users the count is 4, and
            // position 2 binds users[1].
            val user = users[position - 1]

            holder.uiView.bindUser(user, isSavedUsersShown)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    class ItemViewHolder(val uiView: UserItemView) : RecyclerView.ViewHolder(uiView.root)

    class HeadingViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
