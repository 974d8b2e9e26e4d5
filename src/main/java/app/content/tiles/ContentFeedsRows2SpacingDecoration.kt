/*
 * Gives every tile a fixed 4 dp gap on its right and bottom edges, whatever its position.
 */
package app.content.tiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

/**
 * Item spacing for content feed tiles.
 */
internal class ContentFeedsRows2SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only right and bottom are set, so tiles are separated by one 4 dp gap between neighbours
        // rather than two.
        outRect.apply {
            right = 4.dp
            bottom = 4.dp
        }
    }
}
