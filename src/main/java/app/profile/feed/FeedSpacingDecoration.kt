/*
 * Gives every feed item a 4 dp gap on its right and bottom edges in the grid, whatever its
 * position.
 */
package app.profile.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

internal class FeedSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.run {
            right = 4f.dp
            bottom = 4f.dp
        }
    }
}
