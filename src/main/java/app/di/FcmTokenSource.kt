/*
 * Each subscription starts one instance-id request; Dependencies shares it through replay and
 * autoConnect, so only the first subscriber triggers it.
 */
package app.di

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

object FcmTokenSource : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmTokenCallback(emitter))
    }
}
