/*
 * Turns loaded screen blocks into CurationLayout entries. Content or title layout numbers that
 * forNumber does not recognise fall back to the NONE values.
 */
package app.feed

import app.auth.api.UiScreen
import io.reactivex.functions.Function
import unnamed.TitleLayoutType
import unnamed.UiContentLayout

/**
 * Orders the loaded blocks of a screen and gives each its layouts.
 */
class UiScreenItemsMapper(
        private val repository: FeedRepository
) : Function<List<Pair<UiScreen, CurationContent>>, List<CurationLayout>> {
    /**
     * Blocks are sorted by order ascending, so orders 3, 1, 2 come out as 1, 2, 3. sortedBy is
     * stable, so equal orders keep their input order.
     */
    override fun apply(blocks: List<Pair<UiScreen, CurationContent>>): List<CurationLayout> =
            blocks.sortedBy { it.first.order }.map { (uiScreen, curation) ->
                CurationLayout(
                        UiContentLayout.forNumber(uiScreen.contentLayout) ?: UiContentLayout.UI_CONTENT_LAYOUT_NONE,
                        TitleLayoutType.forNumber(uiScreen.titleLayout) ?: TitleLayoutType.UI_TITLE_LAYOUT_NONE,
                        curation,
                        uiScreen.order,
                        uiScreen.title,
                        uiScreen.showMore)
            }
}
