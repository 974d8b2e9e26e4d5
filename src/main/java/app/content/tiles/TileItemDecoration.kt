/*
 * Spaces tiles in a RecyclerView row. Each tile gets 6dp above and below, and 20dp on its right,
 * except the last tile, which gets 4dp.
 */
package app.content.tiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

class TileItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        outRect.top = 6f.dp
        outRect.bottom = 6f.dp

        // With 5 items, only position 4 gets the 4dp gap.
        if (position == itemCount - 1) {
            outRect.right = 4f.dp
        } else {
            outRect.right = 20f.dp
        }
    }

}
