/*
 * Unwraps a notifications response into its unchanged list of models, for use in an RxJava map
 * step.
 */
package app.feed

import app.auth.api.NotificationModel
import app.auth.api.NotificationsResponse
import io.reactivex.functions.Function

object NotificationsMapper : Function<NotificationsResponse, List<NotificationModel>> {
    override fun apply(response: NotificationsResponse): List<NotificationModel> = response.notifications
}
