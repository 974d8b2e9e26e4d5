package app.contenthistory

import app.core.UiIntent
import app.ui.controls.TileFeedIntent
import app.ui.controls.ToolbarIntent
import d.c.c.c_2
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryEventHandler<in T>(
    private val fragment: ContentHistoryFragment
) : c_2<T> {
    override fun accept(item: T) {
        // A null item casts to null and matches no branch; any other non-UiIntent item makes the
        // cast throw ClassCastException.
        val event = item as UiIntent?

        when (event) {
            is ToolbarIntent.NavigationIconClickedEvent -> {
                // Only the back icon is handled here; clicks on any other navigation icon are
                // ignored.
                if (event.iconId == R.drawable.ic_back_black) {
                    a.a.a.a.c_2.a(fragment).e()
                }
            }

            is TileFeedIntent.TileClicked -> {
                // Fields of the tile that is not set here go out as -1 through the directions'
                // defaults.
                a.a.a.a.c_2.a(fragment).a(
                    ContentHistoryFragmentDirections.actionToFeedsFragment(
                        index = event.index,
                        curationId = event.curationId,
                        seed = event.seed
                    )
                )
            }
        }
    }
}
