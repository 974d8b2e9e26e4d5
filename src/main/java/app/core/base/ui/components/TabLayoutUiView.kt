/*
 * Inflates a TabLayout into an app bar and links it to a ViewPager on request; the pager's adapter
 * then supplies the tab titles, and selecting a tab and paging stay in step.
 */
package app.core.base.ui.components

import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.UiView

class TabLayoutUiView(container: AppBarLayout, attachToRoot: Boolean) : UiView {
    /**
     * When attachToRoot is true, inflate returns the container, and findViewById then finds the
     * tab layout inside it.
     */
    private val tabLayout: TabLayout = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_tab_layout, container, attachToRoot)
        .findViewById(R.id.uiview_tab_layout)

    fun setupWithViewPager(viewPager: ViewPager) {
        tabLayout.setupWithViewPager(viewPager)
    }
}
