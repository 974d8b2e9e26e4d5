package app.content.tiles

import app.feed.FeedRepository
import io.welsalio.kuko.ui.contents.ContentsFragment

class ContentsStateProvider(
    private val fragment: ContentsFragment
) : () -> FeedRepository {
    override fun invoke(): FeedRepository {
        // The contents state is read again each time this is invoked.
        return fragment.appComponent.repository
    }
}
