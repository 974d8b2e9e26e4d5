// Stand-in for the app's backend (R.string.api_base_url, http://127.0.0.1:18080/): a JDK HttpServer that serves the
// endpoints of app.auth.api.ApiService from in-memory data seeded from stubs/server/seed.json, and the seed's images
// (/images/<name>.png, generated solid colours), uploaded media (/uploads/<key>) and banner pages (/pages/<name>).
package io.welsalio.kuko.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

class User(var id: Int = 0, var imageUrl: String = "", var name: String = "", var description: String? = null,
           var gender: Int = 0, var birthYear: Int = 0, var birthMonth: Int = 0, var birthDay: Int = 0,
           var genderPublic: Boolean = false, var agePublic: Boolean = false, var searchKey: String = "",
           var isPushNotificationEnabled: Boolean = true, var isActive: Boolean = true)
class Login(val provider: Int = 0, val token: String = "", val userId: Int = 0)
class Tag(val id: Int = 0, val name: String = "", val imageUrl: String = "")
class Feed(val id: Int = 0, val userId: Int = 0, val type: Int = 0, val imageUrl: String = "", val videoUrl: String = "",
           val text: String = "", val viewCount: Int = 0, val countFs: MutableList<Int> = MutableList(5) { 0 },
           val countMs: MutableList<Int> = MutableList(5) { 0 }, val createdAt: Double = 0.0)
class Rating(val userId: Int = 0, val feedId: Int = 0, var rate: Int = 0, var at: Double = 0.0)
class Save(val userId: Int = 0, val feedId: Int = 0, val at: Double = 0.0)
class Comment(val id: Int = 0, val feedId: Int = 0, val parentCommentId: Int? = null, val t: String = "",
              val userId: Int = 0, val updatedAt: Double = 0.0)
class Like(val userId: Int = 0, val commentId: Int = 0)
class Report(val userId: Int = 0, val type: Int = 0, val id: Int = 0)
class Notification(val userId: Int = 0, val type: Int = 0, val createdAt: Double = 0.0, val feedId: Int = 0,
                   val actorId: Int = 0, val text: String = "", val points: Int = 0, val title: String = "", val rank: Int = 0)
class Banner(val id: Int = 0, val bannerImageUrl: String = "", val actionUrl: String = "")
class Curation(val id: Int = 0, val title: String = "", val description: String = "", val type: Int = 0,
               val ids: MutableList<Int> = mutableListOf(), val banners: List<Banner> = listOf(), val tagId: Int = 0)
class UiScreen(val screenType: Int = 0, val curationId: Int = 0, val contentType: Int = 0, val contentLayout: Int = 0,
               val titleLayout: Int = 0, val order: Int = 0, val title: String? = null, val showMore: Boolean = false)
class Challenge(val id: Int = 0, val title: String = "", val headerImageUrl: String = "", val startedAt: Double = 0.0,
                val endedAt: Double = 0.0, val tagId: Int = 0, val directionTitle: String? = null, val direction: String? = null,
                val direction2Title: String? = null, val direction2: String? = null, val curationId: Int = 0)
class Data(val users: MutableList<User> = mutableListOf(), val logins: MutableList<Login> = mutableListOf(),
           val tags: MutableList<Tag> = mutableListOf(), val feeds: MutableList<Feed> = mutableListOf(),
           val ratings: MutableList<Rating> = mutableListOf(), val saves: MutableList<Save> = mutableListOf(),
           val comments: MutableList<Comment> = mutableListOf(), val likes: MutableList<Like> = mutableListOf(),
           val reports: MutableList<Report> = mutableListOf(), val notifications: MutableList<Notification> = mutableListOf(),
           val curations: MutableList<Curation> = mutableListOf(), val uiScreens: List<UiScreen> = listOf(),
           val challenges: List<Challenge> = listOf())

object BackendServer {
    const val SEED = "stubs/server/seed.json"
    const val AUTH_ERROR = "authInvalidAccessTokenError"
    const val FEMALE = 2
    private const val PAGE = 5
    // content type codes of Section.type / UiScreen.contentType
    private const val FEED = 1
    private const val USER = 3
    private const val TAG = 4
    private const val BANNER = 5
    private val EDITABLE = setOf("name", "imageUrl", "description", "gender", "birthYear", "birthMonth", "birthDay",
            "genderPublic", "agePublic", "isPushNotificationEnabled")
    private val HASHTAG = Regex("#([^\\s#]+)")
    private val gson = Gson()
    private val images = HashMap<String, ByteArray>()
    private val uploads = HashMap<String, ByteArray?>()
    private var server: HttpServer? = null
    private var lastId = 0
    private var clock = 0.0
    var base = "http://127.0.0.1:18080/"
        private set
    lateinit var data: Data
        private set
    private val d get() = data

    private class Failure(val code: Int, val type: String) : Exception(type)
    private class Raw(val type: String, val bytes: ByteArray?)

    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = 18080) {
        if (server != null) return
        reset()
        base = "http://127.0.0.1:$port/"
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    @JvmStatic
    fun stop() {
        // not under the lock: HttpServer.stop waits for the handler thread, which may be waiting for it
        synchronized(this) { server.also { server = null } }?.stop(0)
    }

    /** Drops every change and reloads the seed. */
    @JvmStatic @Synchronized
    fun reset() {
        data = File(System.getProperty("basedir", "."), SEED).reader().use { gson.fromJson(it, Data::class.java) }
        uploads.clear()
        lastId = 100
        clock = 0.0
    }

    private fun handle(ex: HttpExchange) {
        var code = 200
        var type = "application/json; charset=utf-8"
        val bytes = try {
            when (val r = synchronized(this) { route(ex) }) {
                is Raw -> r.bytes.also { type = r.type }
                else -> gson.toJson(r).toByteArray()
            }
        } catch (f: Failure) {
            code = f.code
            gson.toJson(obj("type" to f.type, "message" to f.type)).toByteArray()
        } catch (e: Exception) {
            code = 500
            gson.toJson(obj("type" to "serverError", "message" to e.toString())).toByteArray()
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Any? {
        val path = ex.requestURI.path.trim('/').split('/')
        val key = ex.requestMethod + " " + path.mapIndexed { i, s -> if (i == 0 || s in setOf("feeds", "counts", "comment", "feed")) s else "*" }.joinToString("/")
        val arg = path.last()
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val open = path[0] in setOf("signin", "test-okay", "images", "pages") || key == "GET uploads/*"
        val viewer = if (open) null else viewer(ex)
        fun me() = viewer ?: throw Failure(400, AUTH_ERROR)
        fun int(k: String) = q[k]?.toIntOrNull() ?: throw Failure(400, "invalidParameter")
        val body by lazy { InputStreamReader(ex.requestBody, Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) } ?: JsonObject() }
        return when (key) {
            "GET test-okay" -> obj("status" to "OK")
            "GET images/*" -> Raw("image/png", png(arg))
            "GET pages/*" -> Raw("text/html; charset=utf-8", "<html><body><h1>${arg.substringBefore('.')}</h1></body></html>".toByteArray())
            "GET uploads/*" -> Raw("image/jpeg", uploads[arg] ?: throw Failure(404, "notFound"))
            "PUT uploads/*" -> {
                me()
                if (arg !in uploads) throw Failure(404, "notFound")
                uploads[arg] = ex.requestBody.readBytes()
                Raw("text/plain", null)
            }
            "POST media/*" -> {
                me()
                val name = "${++lastId}.${if (arg == "video") "mp4" else "jpg"}"
                uploads[name] = null
                obj("uploadUrl" to base + "uploads/" + name, "mediaUrl" to base + "uploads/" + name)
            }
            "POST signin" -> signIn(body)
            "GET uiscreens" -> d.uiScreens.filter { it.screenType == int("screenType") }.sortedBy { it.order }
            "GET curations" -> curation(d.curations.find { it.id == int("id") } ?: throw Failure(400, "invalidCurationId"), viewer)
            "GET feeds" -> if (q["id"] != null) page(listOfNotNull(feed(int("id"))).map { it to it.createdAt }, null, viewer)
                           else page(visible(viewer).map { it to it.createdAt }, q["lastScore"]?.toDouble(), viewer)
            "POST feeds" -> postFeed(me(), body)
            "DELETE feeds/*" -> deleteFeed(me(), arg.toInt())
            "GET profile" -> obj("user" to me())
            "GET profile/feeds" -> profileFeeds(int("type"), q["userId"]?.toInt() ?: me().id, q["lastScore"]?.toDouble(), viewer)
            "GET profile/counts" -> (q["userId"]?.toInt() ?: me().id).let { id ->
                listOf(d.feeds.count { it.userId == id }, d.ratings.count { it.userId == id }, d.saves.count { it.userId == id })
                        .mapIndexed { type, count -> obj("type" to type, "count" to count) }
            }
            "GET profile/*" -> obj("user" to (d.users.find { it.isActive && it.searchKey.equals(arg, true) } ?: throw Failure(400, "invalidUserId")))
            "PUT profile" -> updateProfile(me(), body)
            "GET users/*" -> obj("user" to (user(arg.toIntOrNull() ?: 0) ?: throw Failure(400, "invalidUserId")))
            // a withdrawn user is listed with an empty name
            "GET users" -> q["ids"]?.let { ids -> numbers(ids).mapNotNull { id -> d.users.find { it.id == id }?.let { if (it.isActive) it else User(id, isActive = false) } } }
                    ?: d.users.filter { it.isActive && it.name.isNotEmpty() && it.name.contains(q["username"] ?: "", true) }
            "DELETE users" -> {
                me().isActive = false
                d.logins.removeAll { it.userId == me().id }
                obj()
            }
            "GET usernames" -> (q["username"] ?: "").trim().let { name ->
                obj("isAvailable" to (name.isNotEmpty() && d.users.none { it.isActive && it.id != viewer?.id && it.name.equals(name, true) }))
            }
            "GET tags" -> (q["ids"]?.let { ids -> numbers(ids).mapNotNull { id -> d.tags.find { it.id == id } } }
                    ?: d.tags.filter { it.name.contains(q["name"] ?: "", true) }.sortedByDescending { tagged(it).size }).map(::tagJson)
            "GET challenges" -> challenge(int("eventId"), viewer)
            "GET notifications" -> obj("notifications" to d.notifications.filter { it.userId == me().id }.sortedByDescending { it.createdAt }.map { n ->
                (gson.toJsonTree(n) as JsonObject).apply {
                    add("user", userJson(n.actorId))
                    addProperty("feedImageUrl", feed(n.feedId)?.imageUrl ?: "")
                }
            })
            "GET comments" -> obj("comments" to JsonObject().apply {
                d.comments.filter { it.feedId == int("feedId") && !hidden(viewer, it) }.forEach { add(it.id.toString(), commentJson(it)) }
            })
            "POST comments" -> postComment(me(), body)
            "DELETE comments/*" -> deleteComment(me(), arg.toInt())
            "GET likes/comment" -> obj("commentIds" to d.likes.filter { it.userId == me().id }.map { it.commentId })
            "POST likes/comment" -> {
                val c = d.comments.find { it.id == body["commentId"].asInt } ?: throw Failure(400, "invalidCommentId")
                if (d.likes.none { it.userId == me().id && it.commentId == c.id }) {
                    d.likes.add(Like(me().id, c.id))
                    notifyUser(c.userId, me(), 1, c.feedId, text = c.t)
                }
                obj()
            }
            "DELETE likes/comment/*" -> obj().also { d.likes.removeAll { it.userId == me().id && it.commentId == arg.toInt() } }
            "GET ratings" -> obj("ratings" to JsonObject().apply { d.ratings.filter { it.userId == me().id }.forEach { addProperty(it.feedId.toString(), it.rate) } })
            "POST ratings" -> rate(me(), body["feedId"].asInt, body["rate"].asInt)
            "GET saves/feed" -> obj("feedIds" to d.saves.filter { it.userId == me().id }.sortedByDescending { it.at }.map { it.feedId })
            "POST saves/feed" -> {
                val f = feed(body["feedId"].asInt) ?: throw Failure(400, "invalidFeedId")
                if (d.saves.none { it.userId == me().id && it.feedId == f.id }) d.saves.add(Save(me().id, f.id, stamp()))
                obj()
            }
            "DELETE saves/feed/*" -> obj().also { d.saves.removeAll { it.userId == me().id && it.feedId == arg.toInt() } }
            "POST reports" -> obj().also { d.reports.add(Report(me().id, body["type"].asInt, body["id"].asInt)) }
            else -> throw Failure(404, "notFound")
        }
    }

    /** The user of the request's X-Identity-Provider / X-Access-Token, null without them; unknown ones fail. */
    private fun viewer(ex: HttpExchange): User? {
        val token = ex.requestHeaders.getFirst("X-Access-Token") ?: return null
        val provider = ex.requestHeaders.getFirst("X-Identity-Provider")?.toIntOrNull()
        val login = d.logins.find { it.provider == provider && it.token == token } ?: throw Failure(400, AUTH_ERROR)
        return user(login.userId) ?: throw Failure(400, AUTH_ERROR)
    }

    private fun signIn(b: JsonObject): JsonObject {
        val provider = b["identityProvider"]?.asInt ?: 0
        val token = b["accessToken"]?.asString ?: ""
        if (provider !in 1..3 || token.isEmpty()) throw Failure(400, AUTH_ERROR)
        val login = d.logins.find { it.provider == provider && it.token == token } ?: Login(provider, token, ++lastId).also { login ->
            d.users.add(User(id = login.userId, searchKey = "user${login.userId}"))
            d.logins.add(login)
            d.notifications.add(Notification(login.userId, 6, stamp()))
        }
        return obj("userId" to login.userId, "isNewUser" to user(login.userId)!!.name.isEmpty())
    }

    private fun updateProfile(u: User, b: JsonObject): JsonObject {
        val tree = gson.toJsonTree(u) as JsonObject
        b.entrySet().filter { it.key in EDITABLE && !it.value.isJsonNull }.forEach { tree.add(it.key, it.value) }
        val changed = gson.fromJson(tree, User::class.java)
        if (changed.name != u.name) changed.searchKey = changed.name
        d.users[d.users.indexOf(u)] = changed
        return obj("user" to changed)
    }

    private fun postFeed(u: User, b: JsonObject): JsonObject {
        val text = b["text"]?.asString ?: ""
        val imageUrl = b["imageUrl"]?.asString ?: ""
        HASHTAG.findAll(text).map { it.groupValues[1] }.distinct().filter { name -> d.tags.none { it.name.equals(name, true) } }
                .forEach { d.tags.add(Tag(++lastId, it, imageUrl)) }
        val f = Feed(++lastId, u.id, b["type"]?.asInt ?: 0, imageUrl, "", text, createdAt = stamp())
        d.feeds.add(f)
        return obj("id" to f.id)
    }

    private fun deleteFeed(u: User, id: Int): JsonObject {
        val f = feed(id) ?: throw Failure(400, "invalidFeedId")
        if (f.userId != u.id) throw Failure(400, "permissionDenied")
        d.comments.filter { it.feedId == id }.forEach { c -> d.likes.removeAll { it.commentId == c.id } }
        d.comments.removeAll { it.feedId == id }
        d.ratings.removeAll { it.feedId == id }
        d.saves.removeAll { it.feedId == id }
        d.notifications.removeAll { it.feedId == id }
        d.curations.forEach { it.ids.remove(id) }
        d.feeds.remove(f)
        return obj()
    }

    private fun postComment(u: User, b: JsonObject): JsonObject {
        val f = feed(b["feedId"].asInt) ?: throw Failure(400, "invalidFeedId")
        val parent = b["parentCommentId"]?.takeIf { !it.isJsonNull }?.asInt
        if (parent != null && d.comments.none { it.id == parent && it.feedId == f.id }) throw Failure(400, "invalidCommentId")
        val c = Comment(++lastId, f.id, parent, b["t"]?.asString ?: "", u.id, stamp())
        d.comments.add(c)
        notifyUser(f.userId, u, 2, f.id, text = c.t)
        return obj("comment" to commentJson(c))
    }

    /** Removes the comment with its replies; allowed to its writer and to the feed's owner. */
    private fun deleteComment(u: User, id: Int): JsonObject {
        val c = d.comments.find { it.id == id } ?: throw Failure(400, "invalidCommentId")
        if (c.userId != u.id && feed(c.feedId)?.userId != u.id) throw Failure(400, "permissionDenied")
        val gone = mutableSetOf(id)
        while (d.comments.any { it.parentCommentId in gone && it.id !in gone }) d.comments.filter { it.parentCommentId in gone }.forEach { gone.add(it.id) }
        d.comments.removeAll { it.id in gone }
        d.likes.removeAll { it.commentId in gone }
        return obj()
    }

    /** A user's new score moves one count of the feed (female or male by the rater's gender). */
    private fun rate(u: User, feedId: Int, rate: Int): JsonObject {
        val f = feed(feedId) ?: throw Failure(400, "invalidFeedId")
        if (rate !in 1..5) throw Failure(400, "invalidRate")
        val counts = if (u.gender == FEMALE) f.countFs else f.countMs
        val old = d.ratings.find { it.userId == u.id && it.feedId == f.id }
        if (old != null) {
            counts[old.rate - 1] = maxOf(0, counts[old.rate - 1] - 1)
            old.rate = rate
            old.at = stamp()
        } else {
            d.ratings.add(Rating(u.id, f.id, rate, stamp()))
        }
        counts[rate - 1]++
        notifyUser(f.userId, u, 3, f.id, points = rate)
        return obj("feed" to feedJson(f, u))
    }

    private fun profileFeeds(type: Int, id: Int, lastScore: Double?, viewer: User?): JsonObject {
        val feeds = visible(viewer)
        fun of(feedId: Int) = feeds.find { it.id == feedId }
        val scored = when (type) {
            0 -> feeds.filter { it.userId == id }.map { it to it.createdAt }
            1 -> d.ratings.filter { it.userId == id }.mapNotNull { r -> of(r.feedId)?.let { it to r.at } }
            2 -> d.saves.filter { it.userId == id }.mapNotNull { s -> of(s.feedId)?.let { it to s.at } }
            // POPULAR_TAGGED: id is a tag id
            3 -> tagged(d.tags.find { it.id == id } ?: throw Failure(400, "invalidTagId")).filter { it in feeds }
                    .map { it to rateCount(it) + it.id / 1e6 }
            else -> throw Failure(400, "invalidParameter")
        }
        return page(scored, lastScore, viewer)
    }

    /** Feeds by score, highest first, after lastScore; the answer's lastScore is the last feed's, or -1.0 when no more follow. */
    private fun page(scored: List<Pair<Feed, Double>>, lastScore: Double?, viewer: User?): JsonObject {
        val rest = scored.sortedByDescending { it.second }.filter { lastScore == null || it.second < lastScore }
        val items = rest.take(PAGE)
        return obj("feeds" to items.map { feedJson(it.first, viewer) }, "lastScore" to (if (rest.size > PAGE) items.last().second else -1.0))
    }

    private fun curation(c: Curation, viewer: User?): JsonObject {
        val feeds = visible(viewer)
        val elems = when (c.type) {
            FEED -> (if (c.tagId != 0) ranking(c.tagId) else c.ids.mapNotNull { id -> feeds.find { it.id == id } }).map { feedJson(it, viewer) }
            USER -> c.ids.mapNotNull { user(it) }
            TAG -> c.ids.mapNotNull { id -> d.tags.find { it.id == id } }.map(::tagJson)
            BANNER -> c.banners
            else -> c.ids.map { obj("id" to it) }
        }
        return obj("id" to c.id, "title" to c.title, "description" to c.description, "type" to c.type, "elems" to elems)
    }

    private fun challenge(id: Int, viewer: User?): JsonObject {
        val c = d.challenges.find { it.id == id } ?: throw Failure(400, "invalidEventId")
        val ranked = ranking(c.tagId)
        val mine = ranked.filter { it.userId == viewer?.id }
        return (gson.toJsonTree(c) as JsonObject).apply {
            add("hashTag", tagJson(d.tags.first { it.id == c.tagId }))
            add("topProfilePictureUrls", gson.toJsonTree(ranked.map { user(it.userId)?.imageUrl.orEmpty() }))
            add("userFeeds", gson.toJsonTree(mine.map { feedJson(it, viewer) }))
            add("userRanks", gson.toJsonTree(mine.map { if (rateCount(it) > 0) ranked.indexOf(it) + 1 else 0 }))
        }
    }

    /** The tag's feeds by average score, then number of ratings. */
    private fun ranking(tagId: Int) = tagged(d.tags.first { it.id == tagId })
            .sortedWith(compareByDescending<Feed> { average(it) }.thenByDescending { rateCount(it) }.thenBy { it.id })

    private fun average(f: Feed) = if (rateCount(f) == 0) 0.0 else (0..4).sumOf { (it + 1) * (f.countFs[it] + f.countMs[it]) } / rateCount(f).toDouble()

    private fun rateCount(f: Feed) = f.countFs.sum() + f.countMs.sum()

    private fun tagsIn(text: String) = HASHTAG.findAll(text).mapNotNull { m -> d.tags.find { it.name.equals(m.groupValues[1], true) } }.distinct().toList()

    private fun tagged(tag: Tag) = d.feeds.filter { tag in tagsIn(it.text) }

    private fun reported(viewer: User?, type: Int, id: Int) = viewer != null && d.reports.any { it.userId == viewer.id && it.type == type && it.id == id }

    /** Feeds minus those the viewer reported or whose writer the viewer reported. */
    private fun visible(viewer: User?) = d.feeds.filter { !reported(viewer, 1, it.id) && !reported(viewer, 2, it.userId) }

    private fun hidden(viewer: User?, c: Comment): Boolean = reported(viewer, 0, c.id) || reported(viewer, 2, c.userId) ||
            d.comments.find { it.id == c.parentCommentId }?.let { hidden(viewer, it) } == true

    private fun notifyUser(userId: Int, actor: User, type: Int, feedId: Int, text: String = "", points: Int = 0) {
        if (userId != actor.id) d.notifications.add(Notification(userId, type, stamp(), feedId, actor.id, text, points))
    }

    private fun feed(id: Int) = d.feeds.find { it.id == id }

    private fun user(id: Int) = d.users.find { it.id == id && it.isActive }

    private fun userJson(id: Int): JsonElement = user(id)?.let { gson.toJsonTree(it) } ?: JsonNull.INSTANCE

    private fun tagJson(t: Tag) = obj("id" to t.id, "name" to t.name, "count" to tagged(t).size, "imageUrl" to t.imageUrl)

    private fun commentJson(c: Comment) = (gson.toJsonTree(c) as JsonObject).apply {
        add("user", userJson(c.userId))
        addProperty("likeCount", d.likes.count { it.commentId == c.id })
    }

    private fun feedJson(f: Feed, viewer: User?) = (gson.toJsonTree(f) as JsonObject).apply {
        add("user", userJson(f.userId))
        add("hashTags", gson.toJsonTree(tagsIn(f.text).map(::tagJson)))
        addProperty("rateCount", rateCount(f))
        add("raterIds", gson.toJsonTree(d.ratings.filter { it.feedId == f.id }.sortedByDescending { it.at }.map { it.userId }))
        d.ratings.find { it.userId == viewer?.id && it.feedId == f.id }?.let { addProperty("myRate", it.rate) }
        d.comments.filter { it.feedId == f.id }.maxByOrNull { c -> d.likes.count { it.commentId == c.id } }?.let { add("bestComment", commentJson(it)) }
    }

    private fun numbers(s: String) = Regex("\\d+").findAll(s).map { it.value.toInt() }.toList()

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: gson.toJsonTree(v)) } }

    /** Epoch seconds, strictly increasing, so scores and times never tie. */
    private fun stamp(): Double {
        clock = maxOf(clock + 0.001, System.currentTimeMillis() / 1000.0)
        return clock
    }

    /** A small solid PNG whose colour follows from its name. */
    private fun png(name: String) = images.getOrPut(name) {
        val image = BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = Color.HSBtoRGB((name.hashCode() and 0xffff) / 65536f, 0.45f, 0.85f)
        for (x in 0 until 48) for (y in 0 until 64) image.setRGB(x, y, rgb)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
