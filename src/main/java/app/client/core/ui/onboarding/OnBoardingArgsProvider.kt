/*
 * Gives the fragment's arguments, throwing IllegalStateException when none were set.
 */
package app.client.core.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment

class OnBoardingArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
