/*
 * Returns the fragment's arguments bundle when invoked, throwing IllegalStateException if none
 * were set.
 */
package app.content.deeplink

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
