package app.feed

import app.db.dao.Tag

/**
 * A challenge: endTime is in epoch seconds; participants are the top participants' picture URLs;
 * userFeeds are the signed-in user's feeds in it, each with its rank (0 = unranked), and rankHighest
 * the best of those ranks (null when none is ranked); curationFeeds are the challenge's ranking feeds.
 */
class Challenge(
        val eventId: Int,
        val title: String,
        val headerImageUrl: String,
        val endTime: Double,
        val hashTag: Tag,
        val participants: List<String>,
        val userFeeds: List<TileFeed>,
        val rankHighest: Int?,
        val directionTitle: String?,
        val direction: String?,
        val direction2Title: String?,
        val direction2: String?,
        val curationId: Int,
        val curationFeeds: List<TileFeed>
)
