/*
 * The one event a tag screen posts on its bus: the tag it now shows.
 */
package io.welsalio.kuko.ui.tag

import app.db.dao.Tag
import io.welsalio.kuko.arch.Event

sealed class TagEvent : Event {
    data class TagChanged(val tag: Tag) : TagEvent()
}
