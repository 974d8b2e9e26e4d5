/*
 * A bus intent with no data; every post sends the same object instance.
 */
package app.client.core.ui.query.intent

import io.welsalio.kuko.arch.UiIntent

object ClearQueryIntent : UiIntent
