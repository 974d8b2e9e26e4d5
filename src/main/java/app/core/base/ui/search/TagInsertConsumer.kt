/*
 * Runs after a tag has been stored. It navigates from the search screen to the tag screen, passing
 * the tag's id under "tagId".
 */
package app.core.base.ui.search

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.db.dao.Tag
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.search.SearchFragment

/**
 * Once the tag is saved, opens it.
 */
class TagInsertConsumer(private val fragment: SearchFragment, private val tag: Tag) : Consumer<Long> {
    /**
     * The inserted row id is ignored; the id of the Tag held by this consumer is passed instead.
     */
    override fun accept(rowId: Long) {
        val args = Bundle()
        args.putInt("tagId", tag.id)
        fragment.findNavController().navigate(R.id.action_searchFragment_to_tagFragment, args)
    }
}
