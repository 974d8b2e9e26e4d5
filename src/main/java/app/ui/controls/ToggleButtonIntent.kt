package app.ui.controls

import app.arch.UiIntent

sealed class ToggleButtonIntent : UiIntent {
    /**
     * id tells apart toggles that share a bus; isOn is the state to report.
     */
    data class ButtonClicked(val isOn: Boolean, val id: Int) : ToggleButtonIntent()
}
