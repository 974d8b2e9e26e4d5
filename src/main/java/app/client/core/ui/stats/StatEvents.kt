/*
 * Share carries a report id; OpenUser carries a feed id and user id.
 */
package app.client.core.ui.stats

import io.welsalio.kuko.arch.UiIntent

sealed class StatEvents : UiIntent {
    data class Share(val reportId: Int) : StatEvents()
    data class OpenUser(val feedId: Int, val userId: String) : StatEvents()
}
