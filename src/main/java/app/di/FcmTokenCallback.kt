/*
 * Bridges a Firebase instance-id task to an RxJava SingleEmitter, turning task completion into
 * either success or error.
 */
package app.di

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.SingleEmitter

class FcmTokenCallback(private val emitter: SingleEmitter<String>) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            emitter.onError(task.exception!!)
        } else {
            // A null result gives an empty token string rather than an error.
            emitter.onSuccess(task.result?.token ?: "")
        }
    }
}
