/*
 * Builds one grid row as a vertical column of three tile groups and fills them from a flat list of
 * feeds, three at a time. bindTiles passes each group up to three feeds plus the index of its
 * first feed. The second group is bound and shown only when the list has more than 3 feeds, and
 * the third only when it has more than 6. Otherwise each of those groups is hidden.
 */
package app.content.tiles

import android.view.View
import android.view.ViewGroup
import io.welsalio.kuko.arch.UiView
import app.feed.TileFeed
import app.util.DpUtils
import app.ui.controls.TileRowView as TileGroupView
import io.welsalio.kuko.arch.Bus

// 타일 그리드 아이템 뷰
class TileRowView(container: ViewGroup, bus: Bus) : UiView {

    /**
     * Vertical column with 12dp side padding; stacks up to three tile groups.
     */
    val rowLayout = DpUtils.createLinearLayout(container.context, true).apply {
        setPadding(DpUtils.dpToPx(12.0f), 0, DpUtils.dpToPx(12.0f), 0)
    }

    val firstTile = TileGroupView(container, bus, 0, false)
    val secondTile = TileGroupView(container, bus, 1, false)
    val thirdTile = TileGroupView(container, bus, 1, false)

    init {
        // Added in this order, so the groups stack from top to bottom as first, second and third.
        rowLayout.addView(firstTile.layout)
        rowLayout.addView(secondTile.layout)
        rowLayout.addView(thirdTile.layout)
    }

    fun bindTiles(
        tileFeeds: List<TileFeed>,
        seed: Long,
        curationId: Int,
        showRank: Boolean
    ) {
        // tileFeeds[0] has no guard, so an empty list throws here; missing second and third feeds
        // are passed as null.
        firstTile.bind(
            seed,
            tileFeeds[0],
            tileFeeds.getOrNull(1),
            tileFeeds.getOrNull(2),
            0,
            curationId,
            showRank
        )

        // Example: with 5 feeds, the second group gets feeds 3 and 4 plus null, and the third
        // group is hidden.
        if (tileFeeds.size > 3) {
            secondTile.bind(
                seed,
                tileFeeds[3],
                tileFeeds.getOrNull(4),
                tileFeeds.getOrNull(5),
                3,
                curationId,
                showRank
            )
            secondTile.layout.visibility = View.VISIBLE
        } else {
            // GONE frees the space, so a row with 3 or fewer feeds shows only the first group with
            // nothing below it.
            secondTile.layout.visibility = View.GONE
        }

        if (tileFeeds.size > 6) {
            thirdTile.bind(
                seed,
                tileFeeds[6],
                tileFeeds.getOrNull(7),
                tileFeeds.getOrNull(8),
                6,
                curationId,
                showRank
            )
            thirdTile.layout.visibility = View.VISIBLE
        } else {
            thirdTile.layout.visibility = View.GONE
        }
    }
}
