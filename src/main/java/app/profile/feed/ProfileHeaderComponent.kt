/*
 * Creates the profile header view inside the given container and subscribes a
 * ProfileHeaderConsumer to the bus, so a user-loaded event posted later fills in the header.
 */
package app.profile.feed

import android.annotation.SuppressLint
import android.view.ViewGroup
import app.ui.controls.ProfileHeaderView
import io.welsalio.kuko.arch.Component
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.Event

@SuppressLint("CheckResult")
internal class ProfileHeaderComponent constructor(
    container: ViewGroup,
    bus: Bus
) : Component {

    val view = ProfileHeaderView(container, bus)

    init {
        bus.observe().ofType(Event::class.java).subscribe(ProfileHeaderConsumer(this))
    }
}
