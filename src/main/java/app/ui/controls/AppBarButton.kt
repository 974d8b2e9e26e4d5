/*
 * Builds the ImageView and adds it to parent inside the constructor, so a newly created button is
 * already in the layout. hide() uses GONE, which removes it from layout but leaves it attached.
 */
package app.ui.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.util.DpUtils
import io.welsalio.kuko.arch.Bus

/**
 * An icon button added to parent; a tap posts NavigationIconClickedEvent with the icon's id.
 */
class AppBarButton(
    parent: ViewGroup,
    bus: Bus,
    @DrawableRes iconRes: Int,
    paddingStart: Float,
    paddingEnd: Float,
    size: Float
) {
    val view = ImageView(parent.context)

    init {
        view.id = View.generateViewId()
        view.setImageResource(iconRes)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setPadding(DpUtils.dpToPx(paddingStart), DpUtils.dpToPx(14f), DpUtils.dpToPx(paddingEnd), DpUtils.dpToPx(14f))
        view.setOnClickListener { bus.post(ToolbarIntent.NavigationIconClickedEvent(iconRes)) }
        // The size covers the icon plus its padding: paddingStart 16, size 24 and paddingEnd 8
        // give 48 × 52 dp, where 28 is the two fixed 14 dp paddings.
        parent.addView(view, ViewGroup.LayoutParams(DpUtils.dpToPx(paddingStart + size + paddingEnd), DpUtils.dpToPx(size + 28f)))
    }

    fun getViewId(): Int = view.id

    fun hide() {
        view.visibility = View.GONE
    }
}
