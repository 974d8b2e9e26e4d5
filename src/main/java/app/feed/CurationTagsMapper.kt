/*
 * Loads the popular tagged feeds of each non-null tag in a tag curation, pairs each tag with its
 * feed list, then zips every request into one result built by TagCurationZipper.
 */
package app.feed

import app.auth.api.Section
import app.auth.api.TagModel
import io.reactivex.Single
import io.reactivex.functions.Function
import unnamed.ProfileFeedType

class CurationTagsMapper(
		private val repository: FeedRepository
) : Function<Any, Single<Any>> {
	override fun apply(section: Any): Single<Any> = (section as Section<TagModel>).let { curation ->
		val singles = curation.elements.filterNotNull().map { tag: TagModel ->
			repository.getProfileFeeds(ProfileFeedType.POPULAR_TAGGED, tag.id, null).map(PopularTagMapper(tag))
		}
		Single.zip(singles, TagCurationZipper(curation))
	}
}
