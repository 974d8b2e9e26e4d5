/*
 * Builds an app bar in the container from an inflated layout, with a back button on the left, a
 * right button chosen by buttonType, and the given title. Both buttons get the bus. Once both
 * exist, a ConstraintSet centers each vertically against its parent edge.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.welsalio.kuko.arch.UiView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

class AppBarView(
	container: ViewGroup,
	bus: Bus,
	buttonType: Int,
	title: String
): UiView {
	private val rootView: ConstraintLayout

	init {
		// Inflating with attachToRoot false returns the bar layout itself, which makes the cast
		// valid, so it is added to the container by hand.
		rootView = LayoutInflater.from(container.context).inflate(R.layout.uiview_app_bar,
            container, false
        ) as ConstraintLayout
		rootView.id
		container.addView(rootView)
		val leftButton = AppBarButton(
			rootView,
            bus,
            R.drawable.ic_back_black,
            paddingStart = 10f,
			paddingEnd = 17f,
			size = 16f
		)
		leftButton.view.id=R.id.uiview_app_bar_button_left
		// buttonType 0: back button only, 1: back and menu buttons, 2: settings button only
		val rightButton = when (buttonType) {
			1    -> AppBarButton(
				rootView,
                bus,
                R.drawable.ic_etc,
				paddingStart = 4f,
				paddingEnd = 17f,
				size = 16f
			)
			else -> {
				// Any value other than 1 lands here, so 0 builds the settings button only to hide
				// it, and values above 2 show both back and settings.
				val b=AppBarButton(
					rootView,
                    bus,
                    R.drawable.ic_setting,
					paddingStart = 17f,
					paddingEnd = 17f,
					size = 16f
				)
				b.view.id=R.id.uiview_app_bar_button_right
				b
			}
		}
		when (buttonType) {
			0 -> rightButton.hide()
			2 -> leftButton.hide()
		}

		val set=ConstraintSet()
		// Cloning keeps the layout's existing constraints, so these connections add to them, and
		// applyTo writes the result back.
		set.clone(rootView)
		//left-button
		set.connect(leftButton.getViewId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		set.connect(leftButton.getViewId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
		set.connect(leftButton.getViewId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
		//right-button
		set.connect(rightButton.getViewId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		set.connect(rightButton.getViewId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
		set.connect(rightButton.getViewId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
		set.applyTo(rootView)

		rootView.findViewById<TextView>(R.id.uiview_app_bar_text_title).text=title
	}
}
