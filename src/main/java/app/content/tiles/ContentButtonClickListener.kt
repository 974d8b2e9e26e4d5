/*
 * Posts a ButtonClicked intent with the button view's id, read anew at every click.
 */
package app.content.tiles

import android.view.View
import io.welsalio.kuko.arch.Bus

class ContentButtonClickListener(
    private val buttonView: ContentButtonUiView,
    private val bus: Bus
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        bus.post(ContentButtonIntent.ButtonClicked(buttonView.buttonId))
    }
}
