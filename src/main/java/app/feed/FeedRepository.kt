package app.feed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.auth.api.ApiManager
import app.auth.api.Banner
import app.auth.api.CommentModel
import app.auth.api.FeedList
import app.auth.api.FeedModel
import app.auth.api.ItemModel
import app.auth.api.ItemRequest
import app.auth.api.NotificationModel
import app.auth.api.UserModel
import app.db.dao.FeedRate
import app.db.dao.User
import app.pref.SharedPref
import c.c.a.f_2
import io.welsalio.kuko.infra.db.Db
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.random.Random

@SuppressLint("CheckResult")
class FeedRepository(
        private val api: ApiManager,
        private val db: Db,
		private val sharedPref: SharedPref,
		private val videoProxy: f_2
) {
	private val random = Random(System.currentTimeMillis())
	private var seed = abs(random.nextInt())

	fun getProfileUser(): Single<User> {
		return api.applySchedulers(api.api.profile).map {
			toUser(it.user)
		}
	}

	/**
	 * Emits true once all three DAO reads succeed; the loaded rows themselves are discarded.
	 */
	fun hasCachedData(): Single<Boolean> = Single.zip(
			db.likedCommentDao().getAll().asSingle(),
			db.feedRateDao().getAll().asSingle(),
			db.savedFeedDao().getAll().asSingle(),
			AllTrueFunction)

	fun getFeedRates(list: FeedList): Single<HashMap<Int, FeedRate>> {
		return db.feedRateDao().select(list.feeds.map { it.id }).asSingle().map { rates ->
			val rateMap = HashMap<Int, FeedRate>()
			// A feed with duplicate rate rows keeps the last one seen.
			rates.forEach { rateMap[it.feedId] = it }
			rateMap
		}
	}

	fun getFeedsWithSaved(list: FeedList): Single<List<FeedItem>> {
		val rateMapSingle = getFeedRates(list)
		val savedFeedSetSingle = db.savedFeedDao().select(list.feeds.map { it.id }).asSingle().map { savedFeeds ->
			val savedFeedSet = HashSet<Int>()
			savedFeeds.forEach { savedFeedSet.add(it.feedId) }
			savedFeedSet
		}
		return Single.zip(rateMapSingle, savedFeedSetSingle, FeedsZipper(this, list))
	}

	/**
	 * An empty video URL stays empty instead of being routed through the proxy.
	 */
	private fun toFeedItem(feed: FeedModel, isRated: Boolean, isSaved: Boolean): FeedItem {
		// video is played through the local caching proxy
		val videoUrl = if (feed.videoUrl.isNotEmpty()) videoProxy.c(feed.videoUrl) else ""
		return FeedItem(
				feed.user.name,
				feed.userId,
				feed.user.iconPath,
				feed.id,
				feed.imageUrl,
				videoUrl,
				feed.text,
				feed.commentCount,
				feed.createdAt,
				feed.countFs,
				feed.countMs,
				isRated,
				feed.targetUser?.name,
				isSaved,
				feed.countMap,
				feed.userId != sharedPref.userId || feed.rateCount <= 0,
				feed.user.bio,
				Constant.FeedType.forNumber(feed.type))
	}

	fun getProfileFeeds(type: ProfileFeedType, i: Int, d: Double?): Single<Pair<List<TileFeed>, Double>> {
		// An index of -1 is sent as null to the API.
		return api.applySchedulers(api.api.getProfileFeeds(type.number, if (i == -1) null else i, d))
				.flatMap(TileFeedsMapper(this))
	}

	private fun uploadImage(bitmap: Bitmap, url: String): Single<Boolean> {
		val stream = ByteArrayOutputStream()
		// JPEG quality 80; the bitmap is not recycled here.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
		val bytes = stream.toByteArray()

		val i = api.api.putMedia(url, RequestBody.create(
				MediaType.parse("application/octet-stream"), bytes)).subscribeOn(Schedulers.io())
		// Completion of the upload is mapped to true; a failed upload surfaces as an error.
		return i.toSingle { true }
	}

	fun toUser(user: UserModel): User = User(
		name = user.name,
		iconPath = user.iconPath ?: "",
		iconUrl = user.iconUrl,
		iconHash = user.iconHash,
		profileUrl = user.profileUrl,
		profilePath = user.profilePath,
		profileHash = user.profileHash,
		isFollowing = user.isFollowing != 0,
		isPrivate = user.isPrivate != 0,
		id = user.id,
		bio = user.bio,
		isFollower = user.isFollower != 0,
		isChangeName = user.isChangeName != 0
	)

	fun ItemModel.toItem() = ItemView(
			id = this.id,
			path = this.path,
			name = this.name,
			url = this.url,
			hash = this.hash
	)

	fun Banner.toBanner() = BannerItem(
			id = this.id,
			url = this.url,
			hash = this.hash
	)

	/**
	 * Every parentId must resolve to a key in the map, otherwise the walk throws.
	 */
	private fun getLikedComments(map: Map<Int, CommentModel>): Single<List<CommentItem>> {
		// root comment id to ids of the replies under it
		val repliesByRoot = hashMapOf<Int, HashSet<Int>>()
		val replies = map.values.filter { it.parentId != null }
		replies.forEach {
			var p = it
			// Walks up to the top-level comment so nested replies are grouped under their root.
			while (p.parentId != null) {
				p = map[p.parentId!!]!!
			}
			if (repliesByRoot[p.id] == null)
				repliesByRoot[p.id] = hashSetOf()
			repliesByRoot[p.id]!!.add(it.id)
		}

		val list = mutableListOf<Int>()
		val roots = map.values.filter { it.parentId == null }
		// Roots come first in comparator order, each followed immediately by its sorted replies.
		roots.sortedWith(CommentComparator())
				.forEach {
					// parent
					list.add(it.id)
					// children
					repliesByRoot[it.id]?.sortedWith(ReplyComparator(list, repliesByRoot, map))
							?.forEach { childId -> list.add(childId) }
				}

		// Liked state is read only for the comments present in the map.
		return db.likedCommentDao().select(map.keys.toList()).asSingle().map { likedComments ->
			val likedCommentSet = HashSet<Int>()
			likedComments.forEach { likedCommentSet.add(it.commentId) }
			likedCommentSet
		}.map { likedCommentSet ->
			list
					.map { id -> map[id]!! }
					.map { (id, body, createdAt, parentId, user) ->
						CommentItem.Comment(
								id = id,
								body = body,
								user = toUser(user),
								createdAt = createdAt.fDateTime(),
								parentId = parentId,
								isLiked = likedCommentSet.contains(id))
					}
		}
	}

	fun getNotifications(): Single<List<NotificationModel>> {
		return api.applySchedulers(api.api.notifications).map(NotificationsMapper)
	}

	fun toContentType(code: Int): ContentType {
		return when (code) {
			// Codes not listed here map to CONTENT_TYPE_NONE.
			1, 6, 7, 8, 9, 10, 11, 14 -> ContentType.CONTENT_TYPE_FEED
			2 -> ContentType.CONTENT_TYPE_ITEM
			3, 12, 13 -> ContentType.CONTENT_TYPE_USER
			4 -> ContentType.CONTENT_TYPE_TAG
			5 -> ContentType.CONTENT_TYPE_BANNER
			else -> ContentType.CONTENT_TYPE_NONE
		}
	}

	fun getUiScreens(screenType: UiScreenType): Single<List<UiScreenItem>> {
		return api.applySchedulers(api.api.getUiScreens(screenType.number))
				.flatMap(UiScreenLoader(this, screenType))
				.map(UiScreenItemsMapper(this))
	}

	fun getItems(type: ItemType, i: Int): Single<Any> {
		return api.applySchedulers(api.api.getItems(ItemRequest(type.number, i)))
	}
}
