package io.welsalio.kuko.arch

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * In-process bus of one screen: views post UiIntents, the screen posts Events back. Subscribers are
 * completed when the owner is destroyed.
 */
class Bus(owner: Fragment) : LifecycleObserver {
    /**
     * A PublishSubject replays nothing: a subscriber sees only what is posted after it subscribes.
     */
    private val subject = PublishSubject.create<Any>()

    init {
        owner.lifecycle.addObserver(this)
    }

    fun post(event: Any) = subject.onNext(event)

    fun observe(): Observable<Any> = subject

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onOwnerDestroyed() = subject.onComplete()
}
