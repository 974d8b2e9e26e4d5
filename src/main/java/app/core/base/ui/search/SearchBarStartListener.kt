/*
 * Turns the back icon tap into the activity's back press and ignores every other event; activity!!
 * needs an attached fragment.
 */
package app.core.base.ui.search

import app.ui.controls.ToolbarIntent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.ui.search.SearchFragment

class SearchBarStartListener(private val fragment: SearchFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        when (event) {
            is ToolbarIntent.NavigationIconClickedEvent -> fragment.activity!!.onBackPressed()
        }
    }
}
