/*
 * Posts ContentTitleIntent.MoreClicked on the bus for every click, ignoring the clicked view.
 */
package app.content.tiles

import android.view.View
import io.welsalio.kuko.arch.Bus

class TitleMoreClickListener(private val bus: Bus) : View.OnClickListener {
    override fun onClick(v: View?) {
        bus.post(ContentTitleIntent.MoreClicked)
    }
}
