/*
 * Defines the intent a toggle button posts, carrying an on/off flag and an id.
 */
package app.ui.controls

import io.welsalio.kuko.arch.UiIntent

sealed class ToggleButtonIntent : UiIntent {
    data class ButtonClicked(val isOn: Boolean, val id: Int) : ToggleButtonIntent()
}
