/*
 * Gives every RecyclerView item a 4dp gap on its right and bottom edges and leaves the left and
 * top offsets unset.
 */
package app.content.tiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DpUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = DpUtils.dpToPx(4.0f)

        outRect.bottom = DpUtils.dpToPx(4.0f)
    }
}
