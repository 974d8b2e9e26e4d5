package app.feed

import app.auth.api.Section

/**
 * A loaded curation: the section with its elements converted for display (TileFeed, Banner, Tag,
 * Pair<User, List<TileFeed>> or Pair<Tag, List<TileFeed>>).
 */
typealias CurationContent = Section<*>
