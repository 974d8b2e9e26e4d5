package app.client.core.ui.menu

import io.welsalio.kuko.arch.UiIntent

/**
 * The menu entries, by position, that unnamed.MenuClickListener posts.
 */
sealed class MenuEvents : UiIntent {
    /**
     * These are shared singletons with no data, so match them with is or by identity.
     */
    object ItemZero : MenuEvents()
    object ItemOne : MenuEvents()
    object ItemTwo : MenuEvents()
    object ItemThree : MenuEvents()
    object ItemFour : MenuEvents()
    object ItemFive : MenuEvents()
}
