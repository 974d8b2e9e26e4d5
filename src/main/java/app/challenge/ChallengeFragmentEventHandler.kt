/*
 * Routes UI intents from the challenge screen to navigation, a share sheet, back navigation or
 * joining a challenge through MainActivity. Each item is cast to UiIntent, so any other type
 * throws; an intent with no matching branch is ignored.
 */
package app.challenge

import android.content.Intent
import androidx.navigation.fragment.findNavController
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.UiIntent
import app.content.tiles.ContentButtonIntent
import app.ui.controls.TileFeedIntent
import app.ui.controls.ToolbarIntent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.challenge.ChallengeFragment

class ChallengeFragmentEventHandler<T>(
    private val fragment: ChallengeFragment
) : Consumer<T> {

    override fun accept(it: T) {
        when (val intent = it as UiIntent) {
            is TileFeedIntent.TileClicked -> {
                // A seed of -1 means none, so the seed argument is left out of the directions
                // call.
                val action = if (intent.seed != -1L) {
                    ChallengeFragmentDirections.actionChallengeFragmentToFeedsFragment(
                        index = intent.index,
                        curationId = intent.curationId,
                        seed = intent.seed
                    )
                } else {
                    ChallengeFragmentDirections.actionChallengeFragmentToFeedsFragment(
                        index = intent.index,
                        curationId = intent.curationId
                    )
                }

                fragment.findNavController().navigate(action)
            }

            is ContentButtonIntent.ButtonClicked -> {
                val action = ChallengeFragmentDirections.actionChallengeFragmentToTagFragment(intent.buttonId)
                fragment.findNavController().navigate(action)
            }

            is ChallengeFeedsUploadedIntent.ButtonClicked -> {
                // Needs an attached fragment, since context!! throws otherwise; the link is
                // url_share_challenge formatted with the clicked event id.
                val url = fragment.context!!.getString(R.string.url_share_challenge, intent.eventId)

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                }

                // The chooser lets the user pick which app receives the plain-text link.
                fragment.startActivity(Intent.createChooser(shareIntent, "공유하기"))
            }

            is ToolbarIntent.NavigationIconClickedEvent -> {
                // Throws if the fragment has no activity.
                fragment.activity!!.onBackPressed()
            }

            is ChallengeIntent.ButtonClicked -> {
                (fragment.activity as MainActivity).joinChallenge(intent.hashTagName)
            }

            is ChallengeTileFeedIntent.TileFeedClicked -> {
                // Opens the feeds screen for a single feed by id rather than by index and
                // curation.
                val action =
                        ChallengeFragmentDirections.actionChallengeFragmentToFeedsFragment(feedId = intent.feedId)
                fragment.findNavController().navigate(action)
            }

            is ChallengeTileFeedIntent.TileUploadClicked -> {
                (fragment.activity as MainActivity).joinChallenge(intent.hashTagName)
            }
        }
    }
}
