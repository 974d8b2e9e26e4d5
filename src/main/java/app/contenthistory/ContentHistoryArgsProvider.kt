/*
 * Returns the fragment's arguments Bundle typed as Any, and throws IllegalStateException when no
 * arguments were set.
 */
package app.contenthistory

import androidx.fragment.app.Fragment

class ContentHistoryArgsProvider(
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
