/*
 * Turns Google silent sign-in completion into a Single that emits true and discards the account
 * itself. A failed task emits its exception. getResult throws the given ApiException type if the
 * task holds one, and that exception is caught and emitted as the error.
 */
package app.auth.api

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

class SignInResultListener(private val emitter: SingleEmitter<Boolean>) : OnCompleteListener<GoogleSignInAccount> {
    override fun onComplete(task: Task<GoogleSignInAccount>) {
        if (task.isSuccessful) {
            try {
                task.getResult(ApiException::class.java)
                emitter.onSuccess(true)
            } catch (error: ApiException) {
                emitter.onError(error)
            }
        } else {
            emitter.onError(task.exception!!)
        }
    }
}
