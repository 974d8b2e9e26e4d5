/*
 * Lists tags in a RecyclerView. show() swaps the list and redraws every row, and each row's tap
 * goes through the page to the search fragment.
 */
package app.search.tag

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.Tag
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Component

/**
 * Tag rows; a tap saves the tag and opens it through the search screen.
 */
class SearchResultsTagAdapterComponent(private val page: SearchTagFragmentHolder) : RecyclerView.Adapter<SearchResultsTagAdapterComponent.TagViewHolder>(), Component {

    var savedTags: List<Tag> = ArrayList()
    /**
     * Starts as the same list object as savedTags; assigning savedTags later does not change what
     * is displayed until show is called.
     */
    private var tags: List<Tag> = savedTags

    fun show(tags: List<Tag>) {
        this.tags = tags
        // Rebinds every row, with no item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // The layout's root must be a TextView, or the cast throws.
        return TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uiview_search_tag_item, parent, false) as TextView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // A tag named cat with count 12 shows as "#cat  12", with two spaces before the count.
        holder.view.text = "#${tag.name}  ${tag.count}"
        // Set again on each bind, so a recycled row opens the tag it currently shows.
        holder.view.setOnClickListener { page.fragment.onTagItemClicked(tag) }
    }

    class TagViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
