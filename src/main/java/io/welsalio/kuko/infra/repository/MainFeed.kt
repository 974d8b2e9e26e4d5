package io.welsalio.kuko.infra.repository

import unnamed.FeedType

/**
 * A feed card. userId and userName are null for a withdrawn user; score is the signed-in user's own
 * rating (0 when none); hashtags pair each tag name with its id.
 */
class MainFeed(
        val id: Int,
        val userId: String?,
        val userName: String?,
        val profileImageUrl: String,
        val type: FeedType,
        val imageUrl: String,
        val videoUrl: String,
        val description: String,
        val hashtags: List<Pair<String, Int>>?,
        val viewCount: Int,
        val bestComment: String?,
        val bestCommentProfileImageUrl: String?,
        val score: Int,
        val isRated: Boolean,
        val showRating: Boolean,
        val rating: String,
        var isSaved: Boolean
)
