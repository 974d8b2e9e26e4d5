package app.content.tiles

import io.welsalio.kuko.ui.contents.ContentsFragment

class ContentsStateProvider(
    private val fragment: ContentsFragment
) : () -> Any {
    override fun invoke(): Any {
        // The contents state is read again each time this is invoked.
        return fragment.viewModel.contentsState()
    }
}
