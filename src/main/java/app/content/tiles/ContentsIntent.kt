/*
 * An intent that carries the tapped tag bubble's id.
 */
package app.content.tiles

import io.welsalio.kuko.arch.UiIntent

sealed class ContentsIntent : UiIntent {
    data class TagBubbleClickIntent(val tagId: Int) : ContentsIntent()
}
