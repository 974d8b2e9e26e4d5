/*
 * Spaces tiles in a single row. Each item gets 10 dp above and 6 dp below. Every item gets a 20 dp
 * right gap except the last, which gets 4 dp.
 */
package app.content.tiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

/**
 * Recycler spacing decoration for row tiles alignment.
 */
class ContentFeedsSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        val count = state.itemCount

        outRect.apply {
            top = 10.dp
            bottom = 6.dp
            // index is the adapter position and count is the state's item count, so with 5 items
            // only index 4 gets the narrow gap.
            if (index == count - 1) {
                right = 4.dp
            } else {
                right = 20.dp
            }
        }
    }
}
