/*
 * Runs in doFinally to detach the stored Kakao callback after success, error or disposal.
 */
package app.auth.api

import com.kakao.auth.Session
import io.reactivex.functions.Action

class SessionCallbackRemover(private val manager: ApiManager) : Action {
    override fun run() {
        manager.sessionCallback?.let {
            Session.getCurrentSession().removeCallback(it)
        }
    }
}
