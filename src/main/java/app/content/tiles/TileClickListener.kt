/*
 * Checks each tile click before posting a TileClicked intent. A tile with no bound user is
 * ignored, and an inactive user gets a toast in place of the intent. Both checks read the tile
 * view's state at click time.
 */
package app.content.tiles

import android.view.View
import android.view.ViewGroup
import app.util.DpUtils
import io.welsalio.kuko.arch.Bus

class TileClickListener(
    private val tileView: TileUserView,
    private val bus: Bus,
    private val container: ViewGroup
) : View.OnClickListener {
    override fun onClick(v: View) {
        // -1 means nothing was bound yet, so the click is ignored.
        tileView.userId.let { userId ->
            if (userId == -1) return

            // 탈퇴한 유저
            if (!tileView.isActive) {
                // Uses the container's context because the listener holds no context of its own.
                DpUtils.showToast(container.context, "탈퇴한 유저입니다")
                return
            }

            bus.post(TileIntent.TileClicked(userId))
        }
    }
}
