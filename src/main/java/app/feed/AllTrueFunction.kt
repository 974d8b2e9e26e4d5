/*
 * Zip combiner that ignores all three inputs and always returns true.
 */
package app.feed

import io.reactivex.functions.Function3

object AllTrueFunction : Function3<Any, Any, Any, Boolean> {
    override fun apply(t1: Any, t2: Any, t3: Any): Boolean = true
}
