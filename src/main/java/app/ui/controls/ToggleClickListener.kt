/*
 * Posts the toggle's current selection and view id as a click intent, without flipping it.
 */
package app.ui.controls

import android.view.View
import io.welsalio.kuko.arch.Bus

class ToggleClickListener(
	private val toggle: ToggleView,
	private val bus: Bus
): View.OnClickListener {
	override fun onClick(v: View?) {
		bus.post(ToggleButtonIntent.ButtonClicked(toggle.selected, toggle.getViewId()))
	}
}
