/*
 * Turns UI intents from the content history screen into navigation. A back-icon click navigates
 * up. A tile click opens the feeds screen, passing the tile's index, curationId and seed. Any
 * other intent is ignored.
 */
package app.contenthistory

import app.ui.controls.TileFeedIntent
import app.ui.controls.ToolbarIntent
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.UiIntent
import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryEventHandler<T>(
    private val fragment: ContentHistoryFragment
) : Consumer<T> {
    override fun accept(item: T) {
        val event = item as UiIntent?

        when (event) {
            is ToolbarIntent.NavigationIconClickedEvent -> {
                // Clicks on any other navigation icon are ignored.
                if (event.iconId == R.drawable.ic_back_black) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }

            is TileFeedIntent.TileClicked -> {
                // type, userId and feedId are left at their -1 defaults.
                NavHostFragment.findNavController(fragment).navigate(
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
