package app.feed

import app.auth.api.Section
import app.auth.api.TagElement
import io.reactivex.Single
import io.reactivex.functions.Function

class CurationTagsMapper(
		private val repository: FeedRepository
) : Function<Any, Any> {
	/**
	 * The input is cast unchecked, so anything other than a tag section fails at runtime.
	 */
	override fun apply(o1: Any): Any = (o1 as Section<TagElement>).let { curation ->
		val singles = curation.items.map { tag: TagElement ->
			repository.getProfileFeeds(ProfileFeedType.POPULAR_TAGGED, tag.id, null).map(PopularTagMapper(tag))
		}
		// One request per tag; the zip errors if any request fails.
		Single.zip(singles, TagCurationZipper(curation))
	}
}
