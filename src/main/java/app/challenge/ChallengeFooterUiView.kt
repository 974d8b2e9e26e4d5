/*
 * Inflates the challenge footer layout and exposes its title and body text views for the caller to
 * fill; it has no behaviour of its own.
 */
package app.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class ChallengeFooterUiView(container: ViewGroup, bus: Bus) : UiView {

    /**
     * attachToRoot is false, so rootView is not yet inside container.
     */
    val rootView: View =
        LayoutInflater.from(container.context).inflate(
            R.layout.uiview_challenge_footer,
            container,
            false
        )

    val vTextTitle = rootView.findViewById<TextView>(R.id.uiview_challenge_footer_text_title)

    val vTextBody = rootView.findViewById<TextView>(R.id.uiview_challenge_footer_text_body)
}
