package app.feed

import app.auth.api.UiScreen
import io.reactivex.Single
import io.reactivex.functions.Function
import unnamed.UiScreenType

/**
 * Loads the curation of every block of a screen, in parallel; blocks of an unknown content type are
 * left out.
 */
class UiScreenLoader(
        private val repository: FeedRepository,
        private val screenType: UiScreenType
) : Function<List<UiScreen>, Single<List<Pair<UiScreen, CurationContent>>>> {
    override fun apply(uiScreens: List<UiScreen>): Single<List<Pair<UiScreen, CurationContent>>> {
        // A null from getCurationContent drops that block.
        val singles = uiScreens.mapNotNull { uiScreen ->
            repository.getCurationContent(uiScreen)?.map { Pair(uiScreen, it as CurationContent) }
        }
        // Single.zip over no sources signals NoSuchElementException, so the empty case returns
        // early.
        if (singles.isEmpty()) return Single.just(listOf())
        return Single.zip(singles) { results -> results.map { it as Pair<UiScreen, CurationContent> } }
    }
}
