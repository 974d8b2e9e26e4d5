/*
 * Routes UI intents from the feed to the enclosing profile screen. A tile click is passed to the
 * parent ProfileFragment with this tab's feed type and the tile's index; other intents are
 * ignored.
 */
package app.profile.feed

import app.ui.controls.TileFeedIntent
import io.welsalio.kuko.arch.UiIntent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.profile.ProfileFragment

internal class ProfileFragmentConsumer(
    private val host: ProfileHostFragment
) : Consumer<UiIntent> {

    override fun accept(intent: UiIntent) {
        // The host must be nested in a ProfileFragment, or the cast throws.
        when (intent) {
            is TileFeedIntent.TileClicked -> {
                (host.parentFragment as ProfileFragment).onTileClicked(
                    host.profileFeedType, intent.index
                )
            }
        }
    }
}
