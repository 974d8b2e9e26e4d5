/*
 * Supplies the fragment's arguments on demand, throwing IllegalStateException when they are null.
 */
package app.challenge

import androidx.fragment.app.Fragment

class ChallengeFragmentArgumentsProvider(
    private val fragment: Fragment
) : Function0<Any> {

    override fun invoke(): Any = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
