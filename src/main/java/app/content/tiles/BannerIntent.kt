/*
 * Defines the one banner intent, which carries the clicked banner's link URL.
 */
package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class BannerIntent : UiIntent {
    data class BannerClicked(
        val actionUrl: String
    ) : BannerIntent()
}
