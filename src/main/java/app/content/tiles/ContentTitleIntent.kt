/*
 * A single intent with no data; the same instance is shared by every post.
 */
package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class ContentTitleIntent : UiIntent {
    object MoreClicked : ContentTitleIntent()
}
