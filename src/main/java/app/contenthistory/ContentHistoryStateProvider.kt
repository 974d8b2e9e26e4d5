package app.contenthistory

import io.welsalio.kuko.ui.contenthistory.ContentHistoryFragment

class ContentHistoryStateProvider(
    private val fragment: ContentHistoryFragment
) : () -> Any {
    override fun invoke(): Any {
        // The state is read fresh on each call and never cached here.
        return fragment.viewModel.historyState()
    }
}
