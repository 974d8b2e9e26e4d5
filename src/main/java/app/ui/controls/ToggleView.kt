/*
 * Builds a toggle control in the container that shows the on text or the off text and switches its
 * background to match. A click does not change the state; ToggleClickListener posts it on the bus,
 * and whoever handles it calls setToggled.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.DpUtils
import io.welsalio.kuko.arch.UiView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class ToggleView(
	container: ViewGroup,
	bus: Bus,
    widthDp: Float,
	onText: String,
	offText: String
): UiView {
	private val root: View
	private val backPane: ImageView
	private val vTextOff: TextView
	private val vTextOn: TextView

	var selected=false

	init {
		// With attachToRoot true, inflate returns the container, so the toggle's own root is
		// looked up by id.
		root = LayoutInflater.from(container.context).inflate(R.layout.uiview_button_toggle, container, true).findViewById(R.id.uiview_button_toggle)
		backPane = root.findViewById(R.id.uiview_button_toggle_back_pane)
		vTextOff = root.findViewById(R.id.uiview_button_toggle_text_off)
		vTextOn = root.findViewById(R.id.uiview_button_toggle_text_on)

        // Converts the dp width to pixels, for example 120 dp becomes 240 px at 2x density.
        root.layoutParams.width = DpUtils.dpToPx(widthDp)

		vTextOff.text = offText
		vTextOn.text = onText

		root.setOnClickListener(ToggleClickListener(this,
				bus
        ))

		setToggled(selected)
	}

	/**
	 * Sets the field and the views together, so selected always matches what is on screen.
	 */
	fun setToggled(toggle: Boolean) {
		selected = toggle
		if (selected) {
			backPane.setBackgroundResource(R.drawable.shape_cornered_solid_palelilac)
			vTextOn.visibility = View.VISIBLE
			vTextOff.visibility = View.GONE
		} else {
			backPane.setBackgroundResource(R.drawable.shape_cornered_solid_verylightgrey2)
			vTextOn.visibility = View.GONE
			vTextOff.visibility = View.VISIBLE
		}
	}

	fun getViewId(): Int {
		return root.id
	}
}
