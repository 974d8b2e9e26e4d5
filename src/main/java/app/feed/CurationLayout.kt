/*
 * Holds one screen block's layout types, curation content, order, optional title and show-more
 * flag.
 */
package app.feed

import unnamed.TitleLayoutType
import unnamed.UiContentLayout

class CurationLayout(
        val contentLayoutType: UiContentLayout,
        val titleLayoutType: TitleLayoutType,
        val curation: CurationContent,
        val order: Int,
        val title: String?,
        val showMore: Boolean
)
