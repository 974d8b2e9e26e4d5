/*
 * Creates the comment input view inside the container and sends every Event on the bus to a
 * handler that changes that view.
 */
package app.feed.stats

import android.annotation.SuppressLint
import android.view.ViewGroup
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Event

@SuppressLint("CheckResult")
class CommentInputPresenter(container: ViewGroup, bus: Bus) : Component
{
    val view = CommentInputView(container, bus)

    init
    {
        bus.observe().ofType(Event::class.java)
            .subscribe(CommentInputEventHandler(this))
    }
}
