/*
 * Posts a TagBubbleClickIntent carrying the bound tag's id on the owner's bus each time the bubble
 * is clicked.
 */
package app.content.tiles

import android.view.View
import app.db.dao.Tag

class TagBubbleClickListener(
        private val item: Tag,
        private val owner: TagBubblesUiView,
        index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.bus.post(
            ContentsIntent.TagBubbleClickIntent(
                item.id
            )
        )
    }
}
