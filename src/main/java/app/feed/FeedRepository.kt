/*
 * Connects the API, the local database and the video cache for feeds, profiles, comments, tags,
 * challenges and screen curations. Many calls run an API request through api.applySchedulers and
 * convert server models with toFeedItem, toTileFeed or toUser. Feed pages combine the server
 * response with the locally stored ratings and saved ids, so the rated and saved flags come from
 * this device's tables. Rating, saving and liking write to the server first and touch the local
 * table only after that request succeeds.
 */
package app.feed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.auth.api.ApiManager
import app.auth.api.BannerModel
import app.auth.api.ChallengeModel
import app.auth.api.CommentLikeRequest
import app.auth.api.CommentModel
import app.auth.api.CommentRequest
import app.auth.api.CommentResponse
import app.auth.api.FeedRequest
import app.auth.api.FeedsResponse
import app.auth.api.FeedModel
import app.auth.api.NotificationModel
import app.auth.api.ProfileRequest
import app.auth.api.ProfileUpdateRequest
import app.auth.api.RatingRequest
import app.auth.api.ReportRequest
import app.auth.api.SaveFeedRequest
import app.auth.api.Section
import app.auth.api.TagModel
import app.auth.api.UiScreen
import app.auth.api.UserModel
import app.db.dao.FeedRate
import app.db.dao.LikedComment
import app.db.dao.SavedFeed
import app.db.dao.Tag
import app.db.dao.User
import app.pref.SharedPref
import com.danikula.videocache.HttpProxyCacheServer
import io.welsalio.kuko.infra.db.Db
import io.welsalio.kuko.infra.repository.MainFeed
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ContentType
import unnamed.FeedType
import unnamed.ItemType
import unnamed.ProfileFeedType
import unnamed.UiContentLayout
import unnamed.UiScreenType
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.random.Random

@SuppressLint("CheckResult")
class FeedRepository(
        private val api: ApiManager,
        private val db: Db,
		private val sharedPref: SharedPref,
		private val videoProxy: HttpProxyCacheServer
) {
	private val random = Random(System.currentTimeMillis())
	private var seed = abs(random.nextInt())

	val database: Db get() = db

	/**
	 * The last main feed page loaded and the lastScore of the page after it.
	 */
	private var mainFeeds: List<MainFeed> = listOf()
	/**
	 * Both fields are written only by saveMainFeeds; the score stays null until its first call.
	 */
	private var mainFeedsLastScore: Double? = null

	fun getMyProfile(): Single<User> {
		return api.applySchedulers(api.retrofitApi.getProfile()).map {
			toUser(it.user)
		}
	}

	/**
	 * Reads every row of the three local tables; AllTrueFunction makes the result true whenever
	 * all three reads succeed, without looking at the rows, and a failed read arrives as an error.
	 */
	fun hasCachedData(): Single<Boolean> = Single.zip(
			db.likedCommentDao().getAll(),
			db.feedRateDao().getAll(),
			db.savedFeedDao().getAll(),
			AllTrueFunction)

	/**
	 * Indexes the stored ratings of the response's feeds by feedId in a HashMap; if two rows share
	 * a feedId, the later one wins.
	 */
	fun getFeedRates(response: FeedsResponse): Single<HashMap<Int, FeedRate>> {
		return db.feedRateDao().findByFeedIds(response.feeds.map { it.id }).map { rates ->
			val rateMap = HashMap<Int, FeedRate>()
			rates.forEach { rateMap[it.feedId] = it }
			rateMap
		}
	}

	/**
	 * Combines the rate lookup and the saved-id lookup with the response in FeedsZipper, which
	 * builds the MainFeed list; either lookup failing fails the whole Single.
	 */
	fun getFeedsWithSaved(response: FeedsResponse): Single<List<MainFeed>> {
		val rateMapSingle = getFeedRates(response)
		val savedFeedSetSingle = db.savedFeedDao().getFeedsByIds(response.feeds.map { it.id }).map { savedFeeds ->
			val savedFeedSet = HashSet<Int>()
			savedFeeds.forEach { savedFeedSet.add(it.feedId) }
			savedFeedSet
		}
		return Single.zip(rateMapSingle, savedFeedSetSingle, FeedsZipper(this, response))
	}

	fun toFeedItem(feed: FeedModel, isRated: Boolean, isSaved: Boolean): MainFeed {
		// video is played through the local caching proxy
		val videoUrl = if (feed.videoUrl.isNotEmpty()) videoProxy.getProxyUrl(feed.videoUrl) else ""
		// Unknown type numbers fall back to FEED_IMAGE_FIT and a missing own rate to score 0;
		// showRating is false only when the feed's userId equals sharedPref.userId and rateCount
		// is above 0, e.g. such a feed with rateCount 3 gives false, with rateCount 0 gives true.
		return MainFeed(
				id = feed.id,
				userId = feed.user?.id?.toString(),
				userName = feed.user?.name,
				profileImageUrl = feed.user?.imageUrl ?: "",
				type = FeedType.forNumber(feed.type) ?: FeedType.FEED_IMAGE_FIT,
				imageUrl = feed.imageUrl,
				videoUrl = videoUrl,
				description = feed.text,
				hashtags = feed.hashTags?.map { Pair(it.name, it.id) },
				viewCount = feed.viewCount,
				bestComment = feed.bestComment?.text,
				bestCommentProfileImageUrl = feed.bestComment?.user?.imageUrl,
				score = feed.myRate ?: 0,
				isRated = isRated,
				showRating = feed.userId != sharedPref.userId || feed.rateCount <= 0,
				rating = toTileFeed(feed).rating,
				isSaved = isSaved)
	}

	/**
	 * Rank defaults to 0; in this class only toChallenge passes a rank.
	 */
	fun toTileFeed(feed: FeedModel, rank: Int = 0): TileFeed = TileFeed(
			feed.id, feed.imageUrl, feed.text, feed.type, feed.countFs, feed.countMs, feed.myRate, feed.rateCount, feed.viewCount, rank)

	/**
	 * Keeps the response's lastScore next to the converted page, the score the next page is
	 * requested with.
	 */
	private fun toFeedPage(response: FeedsResponse): Single<Pair<List<MainFeed>, Double>> =
			getFeedsWithSaved(response).map { Pair(it, response.lastScore) }

	/**
	 * lastScore goes to the API unchanged; the returned pair carries the lastScore of the new
	 * response.
	 */
	fun getMainFeeds(lastScore: Double?): Single<Pair<List<MainFeed>, Double>> {
		return api.applySchedulers(api.retrofitApi.getFeeds(0, lastScore)).flatMap { toFeedPage(it) }
	}

	fun saveMainFeeds(feeds: List<MainFeed>, lastScore: Double) {
		mainFeeds = feeds
		mainFeedsLastScore = lastScore
	}

	/**
	 * The page gets lastScore -1.0, as getCurationFeeds pages do.
	 */
	fun getFeed(feedId: Int): Single<Pair<List<MainFeed>, Double>> {
		return api.getFeed(feedId).flatMap { toFeedPage(FeedsResponse(it.feeds, -1.0)) }
	}

	/**
	 * The curation's feeds, in the order the seed shuffles them (server order for seed -1); one page.
	 */
	fun getCurationFeeds(curationId: Int, seed: Long): Single<Pair<List<MainFeed>, Double>> {
		// A given seed always yields the same order for the same element list, so two calls with
		// seed 42 show the curation identically.
		return api.getCuration(curationId)
				.map { curation ->
					val feeds = curation.elements.filterNotNull()
					FeedsResponse(if (seed == -1L) feeds else feeds.shuffled(Random(seed)), -1.0)
				}
				.flatMap { toFeedPage(it) }
	}

	/**
	 * Same flow as getMainFeeds for a profile list; the enum is sent as its number and userId may
	 * be null.
	 */
	fun getProfileMainFeeds(type: ProfileFeedType, userId: Int?, lastScore: Double?): Single<Pair<List<MainFeed>, Double>> {
		return api.getProfileFeeds(type.number, userId, lastScore).flatMap { toFeedPage(it) }
	}

	/**
	 * Returns tile cards with their score instead of MainFeeds, built by TileFeedsMapper.
	 */
	fun getProfileFeeds(type: ProfileFeedType, userId: Int, lastScore: Double?): Single<Pair<List<TileFeed>, Double>> {
		// A user id of -1 is sent as null to the API.
		return api.applySchedulers(api.retrofitApi.getProfileFeeds(type.number, if (userId == -1) null else userId, lastScore))
				.flatMap(TileFeedsMapper(this))
	}

	/**
	 * Compresses the bitmap to JPEG at quality 80 in memory, sends the bytes as an octet-stream
	 * body to the given URL on the io scheduler and turns completion into true; an upload failure
	 * arrives as an error.
	 */
	private fun uploadImage(bitmap: Bitmap, url: String): Single<Boolean> {
		val stream = ByteArrayOutputStream()
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
		val bytes = stream.toByteArray()

		return api.retrofitApi.uploadMedia(url, bytes.toRequestBody(
				"application/octet-stream".toMediaTypeOrNull())).subscribeOn(Schedulers.io()).toSingle { true }
	}

	/**
	 * Null name, imageUrl and searchKey become empty strings; the other fields are copied as they
	 * are.
	 */
	fun toUser(user: UserModel): User = User(
		name = user.name ?: "",
		imageUrl = user.imageUrl ?: "",
		description = user.description,
		gender = user.gender,
		birthYear = user.birthYear,
		birthMonth = user.birthMonth,
		birthDay = user.birthDay,
		genderPublic = user.genderPublic,
		agePublic = user.agePublic,
		searchKey = user.searchKey ?: "",
		isPushNotificationEnabled = user.isPushNotificationEnabled,
		id = user.id,
		isActive = user.isActive
	)

	/**
	 * A member extension, callable only with a FeedRepository in scope; a missing banner image
	 * becomes an empty string.
	 */
	fun BannerModel.toBanner() = Banner(
			imageUrl = this.bannerImageUrl ?: "",
			linkUrl = this.actionUrl
	)

	fun TagModel.toTag() = Tag(id, name, count, imageUrl)

	/**
	 * Flattens the comment tree to one reply level: each reply, however deep, is filed under its
	 * top-level ancestor, then each root, in CommentComparator order, is followed by its replies
	 * in ReplyComparator order. E.g. 1 (root), 2 replying to 1 and 3 replying to 2 give
	 * repliesByRoot {1: {2, 3}} and the order 1, then 2 and 3.
	 */
	private fun getCommentItems(commentsById: Map<Int, CommentModel>): Single<List<CommentItem>> {
		// root comment id to ids of the replies under it
		val repliesByRoot = hashMapOf<Int, HashSet<Int>>()
		val replies = commentsById.values.filter { it.parentCommentId != null }
		replies.forEach {
			var root = it
			// Every parent id met on the way up must be a key of commentsById, or the !! throws.
			while (root.parentCommentId != null) {
				root = commentsById[root.parentCommentId!!]!!
			}
			if (repliesByRoot[root.id] == null)
				repliesByRoot[root.id] = hashSetOf()
			repliesByRoot[root.id]!!.add(it.id)
		}

		val list = mutableListOf<Int>()
		val roots = commentsById.values.filter { it.parentCommentId == null }
		// Each root is appended before its replies, so it directly precedes its own reply group.
		roots.sortedWith(CommentComparator())
				.forEach {
					// parent
					list.add(it.id)
					// children
					repliesByRoot[it.id]?.sortedWith(ReplyComparator(list, repliesByRoot, commentsById))
							?.forEach { childId -> list.add(childId) }
				}

		// Liked state is read only for the comments present in commentsById.
		return db.likedCommentDao().findByCommentIds(commentsById.keys.toList()).map { likedComments ->
			val likedCommentSet = HashSet<Int>()
			// Comments absent from the local liked table come out as not liked.
			likedComments.forEach { likedCommentSet.add(it.commentId) }
			likedCommentSet
		}.map { likedCommentSet ->
			list
					.map { id -> commentsById[id]!! }
					.map { comment ->
						CommentItem.Comment(
								id = comment.id,
								body = comment.text ?: "",
								user = comment.user?.let { toUser(it) },
								createdAt = comment.updatedAt.formatDateTime(),
								parentId = comment.parentCommentId,
								isLiked = likedCommentSet.contains(comment.id))
					}
		}
	}

	fun getNotifications(): Single<List<NotificationModel>> {
		return api.applySchedulers(api.retrofitApi.getNotifications()).map(NotificationsMapper)
	}

	/**
	 * Several server codes share a content type, e.g. 12 gives CONTENT_TYPE_USER; any unlisted
	 * code, such as 0 or 15, gives CONTENT_TYPE_NONE, for which getCurationContent returns null.
	 */
	fun toContentType(code: Int): ContentType {
		return when (code) {
			1, 6, 7, 8, 9, 10, 11, 14 -> ContentType.CONTENT_TYPE_FEED
			2 -> ContentType.CONTENT_TYPE_ITEM
			3, 12, 13 -> ContentType.CONTENT_TYPE_USER
			4 -> ContentType.CONTENT_TYPE_TAG
			5 -> ContentType.CONTENT_TYPE_BANNER
			else -> ContentType.CONTENT_TYPE_NONE
		}
	}

	/**
	 * The screen response goes through UiScreenLoader, built with this repository and the screen
	 * type, and then UiScreenItemsMapper, which yields the CurationLayout list.
	 */
	fun getUiScreens(screenType: UiScreenType): Single<List<CurationLayout>> {
		return api.applySchedulers(api.retrofitApi.getUiScreens(screenType.number))
				.flatMap(UiScreenLoader(this, screenType))
				.map(UiScreenItemsMapper(this))
	}

	/**
	 * The curation of a screen block, loaded by its content type and converted for display; null
	 * for a content type the screens do not show.
	 */
	fun getCurationContent(uiScreen: UiScreen): Single<Any>? {
		val id = uiScreen.curationId
		// Each content type has its own endpoint and converter: feed curations become rankless
		// TileFeed sections and banner curations Banner sections, both without null elements,
		// while item curations pass through unchanged.
		return when (toContentType(uiScreen.contentType)) {
			ContentType.CONTENT_TYPE_FEED -> api.getCuration(id)
					.map<Any> { Section(it.id, it.title, it.description, it.type, it.elements.filterNotNull().map { feed -> toTileFeed(feed) }) }
			ContentType.CONTENT_TYPE_USER -> api.getUserCuration(id).flatMap(CurationUsersMapper(this))
			ContentType.CONTENT_TYPE_TAG ->
				if (uiScreen.contentLayout == UiContentLayout.UI_CONTENT_LAYOUT_TAG_BUBBLE_FLOW.number)
					api.getTagCuration(id).map(CurationConverter)
				else
					api.getTagCuration(id).flatMap(CurationTagsMapper(this))
			ContentType.CONTENT_TYPE_ITEM -> api.applySchedulers(api.retrofitApi.getItemCuration(id)).map<Any> { it }
			ContentType.CONTENT_TYPE_BANNER -> api.applySchedulers(api.retrofitApi.getBannerCuration(id))
					.map<Any> { Section(it.id, it.title, it.description, it.type, it.elements.filterNotNull().map { banner -> banner.toBanner() }) }
			else -> null
		}
	}

	fun getProfile(userId: Int): Single<User> {
		return api.applySchedulers(api.retrofitApi.getUser(userId)).map { toUser(it.user) }
	}

	fun getProfileByKey(searchKey: String): Single<User> {
		return api.applySchedulers(api.retrofitApi.getProfileByKey(searchKey)).map { toUser(it.user) }
	}

	/**
	 * Numbers of posted, rated and saved feeds, in ProfileFeedType order.
	 */
	fun getProfileFeedCounts(userId: Int?): Single<List<Int>> {
		// Counts follow their type value, not response order, e.g. types 3, 1, 2 with counts 7, 4,
		// 5 give [4, 5, 7].
		return api.applySchedulers(api.retrofitApi.getProfileCounts(userId)).map { counts ->
			counts.sortedBy { it.type }.map { it.count }
		}
	}

	/**
	 * Uploads the new profile image first when there is one, then saves the profile with its URL.
	 */
	fun updateProfile(profile: ProfileRequest, image: Bitmap?): Single<User> {
		// The image goes to uploadUrl while the profile stores mediaUrl; a failed upload fails the
		// whole call, so the profile update is never sent.
		val request = if (image == null) Single.just(profile) else api.requestMediaUpload("image").flatMap { media ->
			uploadImage(image, media.uploadUrl).map { profile.copy(imageUrl = media.mediaUrl) }
		}
		return request.flatMap { api.updateProfile(it) }.map { toUser(it.user) }
	}

	fun checkUsername(username: String): Single<Boolean> {
		return api.applySchedulers(api.retrofitApi.checkUsername(username)).map { it.isAvailable }
	}

	fun fetchPushNotificationEnabled(): Single<Boolean> = getMyProfile().map { it.isPushNotificationEnabled }

	/**
	 * Emits the value the server reports back, not the argument.
	 */
	fun updatePushNotificationEnabled(enabled: Boolean): Single<Boolean> {
		return api.applySchedulers(api.retrofitApi.updateProfile(ProfileUpdateRequest(enabled)))
				.map { it.user.isPushNotificationEnabled }
	}

	fun tagById(tagId: Int): Single<Tag> {
		// The id is sent as a string; if the server returns no tag, first() throws and the Single
		// errors.
		return api.applySchedulers(api.retrofitApi.getTagsByIds(tagId.toString())).map { it.first().toTag() }
	}

	fun searchTags(name: String): Single<List<Tag>> {
		return api.applySchedulers(api.retrofitApi.searchTags(name)).map { tags -> tags.map { it.toTag() } }
	}

	fun searchUsers(name: String): Single<List<User>> {
		return api.applySchedulers(api.retrofitApi.searchUsers(name)).map { users -> users.map { toUser(it) } }
	}

	/**
	 * Runs two requests in sequence, the challenge and then its curation, whose feeds become
	 * rankless tiles. toChallenge gives each user feed the rank at its index and picks the
	 * smallest positive rank, e.g. userRanks [0, 5, 2] give ranks 0, 5, 2 and best rank 2; with no
	 * positive rank it is null.
	 */
	fun getChallenge(eventId: Int): Single<Challenge> {
		return api.applySchedulers(api.retrofitApi.getChallenge(eventId)).flatMap { challenge ->
			api.getCuration(challenge.curationId).map { curation -> toChallenge(challenge, curation.elements.filterNotNull().map { toTileFeed(it) }) }
		}
	}

	/**
	 * The user's feeds in the challenge get the rank at the same index of userRanks.
	 */
	private fun toChallenge(challenge: ChallengeModel, curationFeeds: List<TileFeed>): Challenge = Challenge(
			challenge.id,
			challenge.title ?: "",
			challenge.headerImageUrl ?: "",
			challenge.endedAt,
			challenge.hashTag?.toTag() ?: Tag(0, "", 0, ""),
			challenge.topProfilePictureUrls ?: listOf(),
			challenge.userFeeds?.mapIndexed { i, feed -> toTileFeed(feed, challenge.userRanks?.getOrNull(i) ?: 0) } ?: listOf(),
			challenge.userRanks?.filter { it > 0 }?.minOrNull(),
			challenge.directionTitle,
			challenge.direction,
			challenge.direction2Title,
			challenge.direction2,
			challenge.curationId,
			curationFeeds)

	fun deleteFeed(feedId: Int): Single<Any> {
		return api.applySchedulers(api.retrofitApi.deleteFeed(feedId))
	}

	/**
	 * Sends the item type as its number along with the id.
	 */
	fun report(type: ItemType, id: Int): Single<Any> {
		return api.applySchedulers(api.retrofitApi.postReport(ReportRequest(type.number, id)))
	}

	/**
	 * Rates a feed and keeps the rating on this device; emits the card with the new counts.
	 */
	fun rate(feedId: Int, rate: Int): Single<MainFeed> {
		// Once the server accepts the rating, the rate is stored locally and the returned feed is
		// wrapped in a one-item response, so getFeedsWithSaved rebuilds its card with the new
		// local rate and saved flag.
		return api.applySchedulers(api.retrofitApi.postRating(RatingRequest(feedId, rate)))
				.flatMap { response -> db.feedRateDao().insert(FeedRate(feedId, rate)).map { FeedsResponse(listOf(response.feed), 0.0) } }
				.flatMap { getFeedsWithSaved(it) }
				.map { it.first() }
	}

	/**
	 * Saves a feed on the server and on this device.
	 */
	fun saveFeed(feedId: Int): Single<Long> {
		// The local insert runs only after the server call succeeds, and its result is what the
		// Single emits.
		return api.applySchedulers(api.retrofitApi.postSaveFeed(SaveFeedRequest(feedId)))
				.flatMap { db.savedFeedDao().insertFeed(SavedFeed(feedId)) }
	}

	fun unsaveFeed(feedId: Int): Single<Int> {
		// Mirrors saveFeed: the local row is removed only after the server delete succeeds.
		return api.applySchedulers(api.retrofitApi.deleteSavedFeed(feedId))
				.flatMap { db.savedFeedDao().deleteFeed(SavedFeed(feedId)) }
	}

	/**
	 * A feed's comments, each root comment followed by its replies.
	 */
	fun getComments(feedId: Int): Single<List<CommentItem>> {
		// A null comment map from the server counts as no comments.
		return api.applySchedulers(api.retrofitApi.getComments(feedId)).flatMap { getCommentItems(it.comments ?: mapOf()) }
	}

	/**
	 * Posts a comment, a reply when parentCommentId is set.
	 */
	fun postComment(feedId: Int, parentCommentId: Int?, text: String): Single<CommentResponse> {
		return api.applySchedulers(api.retrofitApi.postComment(CommentRequest(feedId, parentCommentId, text)))
	}

	fun deleteComment(commentId: Int): Single<Any> {
		return api.applySchedulers(api.retrofitApi.deleteComment(commentId))
	}

	/**
	 * Likes a comment on the server and on this device.
	 */
	fun likeComment(commentId: Int): Single<Long> {
		// Server first, then the local liked row, as in saveFeed; unlikeComment follows the same
		// order.
		return api.applySchedulers(api.retrofitApi.postCommentLike(CommentLikeRequest(commentId)))
				.flatMap { db.likedCommentDao().insert(LikedComment(commentId)) }
	}

	fun unlikeComment(commentId: Int): Single<Int> {
		return api.applySchedulers(api.retrofitApi.deleteCommentLike(commentId))
				.flatMap { db.likedCommentDao().delete(LikedComment(commentId)) }
	}

	/**
	 * A feed's rating counts and the users who rated it.
	 */
	fun getFeedStats(feedId: Int): Single<FeedStats> {
		// Only the first feed of the response is used; rater ids are joined with commas, e.g. [4,
		// 9] become "4,9", and with no raters no user request is made.
		return api.getFeed(feedId).flatMap { response ->
			val feed = response.feeds.first()
			val users = if (feed.raterIds.isEmpty()) Single.just(listOf())
				else api.applySchedulers(api.retrofitApi.getUsersByIds(feed.raterIds.joinToString(",")))
			users.map { list -> FeedStats(feed.countFs, feed.countMs, list.map { toUser(it) }) }
		}
	}

	/**
	 * Copies the signed-in user's ratings, saves and comment likes into the local tables.
	 */
	fun syncUserData(): Single<Boolean> = Single.zip(
			api.applySchedulers(api.retrofitApi.getRatings())
					.flatMap { response -> db.feedRateDao().insertAll(response.ratings.map { FeedRate(it.key, it.value) }) },
			api.applySchedulers(api.retrofitApi.getSavedFeeds())
					.flatMap { response -> db.savedFeedDao().insertFeeds(response.feedIds.map { SavedFeed(it) }) },
			api.applySchedulers(api.retrofitApi.getCommentLikes())
					.flatMap { response -> db.likedCommentDao().insertAll(response.commentIds.map { LikedComment(it) }) },
			AllTrueFunction)

	/**
	 * Uploads the image and posts it as a new feed with the text.
	 */
	fun postFeed(image: Bitmap, text: String): Single<Any> {
		// Asks for an upload target, uploads the image to its uploadUrl, then posts the feed with
		// the mediaUrl and type FEED_IMAGE_FILL; each step starts only after the previous one
		// succeeds.
		return api.requestMediaUpload("image")
				.flatMap { media -> uploadImage(image, media.uploadUrl).map { media.mediaUrl } }
				.flatMap { url -> api.applySchedulers(api.retrofitApi.postFeed(FeedRequest(FeedType.FEED_IMAGE_FILL.number, url, text))) }
	}

	fun deleteUser(): Single<Any> {
		return api.applySchedulers(api.retrofitApi.deleteUser())
	}
}
