/*
 * Lays out up to three TileFeedViews in one row, arranged by layoutType. With 0, a wide tile sits
 * on the left beside two stacked tiles; with 1, three equal tiles sit side by side; with 2, two
 * stacked tiles sit on the left beside a wide one. The constructor attaches the three tiles, gives
 * each its own id and rewrites the row's constraints once. bind then fills the tiles with
 * consecutive indices and hides any slot that has no data.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.welsalio.kuko.arch.UiView
import app.feed.TileFeed
import app.util.DpUtils
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class TileRowView(container: ViewGroup, bus: Bus, val layoutType: Int, isSmall: Boolean) : UiView {
    val layout = LayoutInflater.from(container.context).inflate(R.layout.uiview_tile_row, container, false) as ConstraintLayout

    val feed1: TileFeedView
    val feed2: TileFeedView
    val feed3: TileFeedView

    init {
        // the id is read but not used
        layout.id
        // Each tile is inflated straight into the row and then given its own id, which the
        // ConstraintSet below needs in order to address it; otherwise all three would share the
        // tile layout's root id.
        feed1 = TileFeedView(layout, bus, true, isSmall)
        feed1.view.id = R.id.uiview_tile_feed_1
        feed2 = TileFeedView(layout, bus, true, isSmall)
        feed2.view.id = R.id.uiview_tile_feed_2
        feed3 = TileFeedView(layout, bus, true, isSmall)
        feed3.view.id = R.id.uiview_tile_feed_3

        if (isSmall) {
            layout.setPadding(DpUtils.dpToPx(12f), 0, DpUtils.dpToPx(12f), 0)
        }

        // MATCH_CONSTRAINT widths and heights make each tile fill the span between its constraints.
        ConstraintSet().also {
            // The bottom gap in dp between stacked tiles and below the row; it is converted to px
            // at each use.
            val margin = 4f
            it.clone(layout)
            it.constrainWidth(R.id.uiview_tile_feed_1, ConstraintSet.MATCH_CONSTRAINT)
            it.constrainHeight(R.id.uiview_tile_feed_1, ConstraintSet.MATCH_CONSTRAINT)
            it.constrainWidth(R.id.uiview_tile_feed_2, ConstraintSet.MATCH_CONSTRAINT)
            it.constrainHeight(R.id.uiview_tile_feed_2, ConstraintSet.MATCH_CONSTRAINT)
            it.constrainWidth(R.id.uiview_tile_feed_3, ConstraintSet.MATCH_CONSTRAINT)
            it.constrainHeight(R.id.uiview_tile_feed_3, ConstraintSet.MATCH_CONSTRAINT)

            // Ratios are width:height with the height derived, so a tile 109 px wide is 192 px
            // tall with the normal ratio and 109 px tall with the small one.
            val ratio = if (isSmall) "H,108:108" else "H,109:192"

            // Only 0, 1 and 2 are handled; for any other value, the cloned constraints stay as the
            // layout file set them, apart from the MATCH_CONSTRAINT sizes.
            when (layoutType) {
                0 -> {
                    // feed1 spans the columns from guide_1 to guide_2 and has no ratio; its bottom
                    // is tied to feed3's bottom, so its height matches the stack of feed2 and
                    // feed3.
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_1, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_2, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_3, ConstraintSet.BOTTOM)

                    // Only feed2 carries the ratio here, and it sets the stack's scale; feed3 sits
                    // below it in guide_3's column, with a 4 dp gap between them and another below
                    // feed3.
                    it.setDimensionRatio(R.id.uiview_tile_feed_2, ratio)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_3, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_3, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_3, ConstraintSet.TOP, DpUtils.dpToPx(margin))

                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_3, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_3, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.TOP, R.id.uiview_tile_feed_2, ConstraintSet.BOTTOM)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DpUtils.dpToPx(margin))
                }
                1 -> {
                    // feed1 gets the ratio, and feed2 and feed3 copy its top and bottom edges, so
                    // all three share its height, each in its own column.
                    it.setDimensionRatio(R.id.uiview_tile_feed_1, ratio)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_1, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_1, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DpUtils.dpToPx(margin))

                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_2, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_2, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.TOP, R.id.uiview_tile_feed_1, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM)

                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_3, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_3, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.TOP, R.id.uiview_tile_feed_1, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM)
                }
                2 -> {
                    // This mirrors layout 0: feed1 carries the ratio and sits above feed3 in
                    // guide_1's column, while feed2 spans guide_2 to guide_3 with its bottom
                    // aligned to feed3's.
                    it.setDimensionRatio(R.id.uiview_tile_feed_1, ratio)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_1, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_1, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_3, ConstraintSet.TOP, DpUtils.dpToPx(margin))

                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_2, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_3, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    it.connect(R.id.uiview_tile_feed_2, ConstraintSet.BOTTOM, R.id.uiview_tile_feed_3, ConstraintSet.BOTTOM)

                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.LEFT, R.id.uiview_tile_row_guide_1, ConstraintSet.LEFT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.RIGHT, R.id.uiview_tile_row_guide_1, ConstraintSet.RIGHT)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.TOP, R.id.uiview_tile_feed_1, ConstraintSet.BOTTOM)
                    it.connect(R.id.uiview_tile_feed_3, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DpUtils.dpToPx(margin))
                }
            }
            it.applyTo(layout)
        }
    }

    /**
     * tileFeed1 is required, while the other two may be null. The three tiles get index, index + 1
     * and index + 2 and share the seed and curation id, so with index 6 and showRank the badges
     * read 7, 8 and 9.
     */
    fun bind(seed: Long, tileFeed1: TileFeed, tileFeed2: TileFeed?, tileFeed3: TileFeed?, index: Int, curationId: Int, showRank: Boolean) {
        // The description shows only on the wide tile: feed1 in layout 0 and feed2 in layout 2,
        // never feed3, and on no tile in layout 1; the null contextual text hides each rating.
        feed1.bind(tileFeed1, index, seed, null, curationId, showRank, layoutType == 0)
        feed1.show()
        if (tileFeed2 != null) {
            feed2.bind(tileFeed2, index + 1, seed, null, curationId, showRank, layoutType == 2)
            feed2.show()
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's size in the layout, so tiles whose
            // edges are tied to it, such as feed1 to feed3 in layout 0, keep their place.
            feed2.view.visibility = View.INVISIBLE
        }
        if (tileFeed3 != null) {
            feed3.bind(tileFeed3, index + 2, seed, null, curationId, showRank, false)
            feed3.show()
        } else {
            feed3.view.visibility = View.INVISIBLE
        }
    }
}
