/*
 * Declares the REST endpoints that Retrofit turns into calls returning RxJava Single or
 * Completable. Each path starts with a slash, so Retrofit resolves it from the root of the base
 * URL's host and drops any path the base URL carries. A nullable query parameter passed as null is
 * left out of the URL. Methods typed Single<Any> let Gson parse the body into untyped objects.
 */
package app.auth.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    @POST("/signin")
    fun signIn(@Body body: SignInRequest): Single<SignInResponse>

    @GET("/uiscreens")
    fun getUiScreens(@Query("screenType") screenType: Int): Single<List<UiScreen>>

    @GET("/test-okay")
    fun checkConnection(): Single<Any>

    /**
     * Four methods share /curations with the same id query and differ only in the element type
     * Gson parses each Section into, so the caller must pick the one that matches the curation.
     */
    @GET("/curations")
    fun getCuration(@Query("id") id: Int): Single<Section<FeedModel>>

    @GET("/curations")
    fun getTagCuration(@Query("id") id: Int): Single<Section<TagModel>>

    /**
     * getFeed and getFeeds both hit /feeds, one by id and one by feedGroup with an optional
     * lastScore.
     */
    @GET("/feeds")
    fun getFeed(@Query("id") id: Int): Single<FeedsResponse>

    @GET("/likes/comment")
    fun getCommentLikes(): Single<CommentLikesResponse>

    @GET("/tags")
    fun searchTags(@Query("name") name: String?): Single<List<TagModel>>

    @GET("/feeds")
    fun getFeeds(@Query("feedGroup") feedGroup: Int, @Query("lastScore") lastScore: Double?): Single<FeedsResponse>

    @GET("/challenges")
    fun getChallenge(@Query("eventId") eventId: Int): Single<ChallengeModel>

    @GET("/saves/feed")
    fun getSavedFeeds(): Single<SavedFeedsResponse>

    @GET("/notifications")
    fun getNotifications(): Single<NotificationsResponse>

    @GET("/comments")
    fun getComments(@Query("feedId") feedId: Int): Single<CommentsResponse>

    @GET("/ratings")
    fun getRatings(): Single<RatingsResponse>

    /**
     * userId and lastScore may be null, and then Retrofit sends only the type parameter.
     */
    @GET("/profile/feeds")
    fun getProfileFeeds(@Query("type") type: Int, @Query("userId") userId: Int?, @Query("lastScore") lastScore: Double?): Single<FeedsResponse>

    @GET("/profile")
    fun getProfile(): Single<ProfileResponse>

    @GET("/profile/{searchKey}")
    fun getProfileByKey(@Path("searchKey") searchKey: String): Single<ProfileResponse>

    @GET("/profile/counts")
    fun getProfileCounts(@Query("userId") userId: Int?): Single<List<ProfileCount>>

    @GET("/curations")
    fun getUserCuration(@Query("id") id: Int): Single<Section<UserModel>>

    @GET("/usernames")
    fun checkUsername(@Query("username") username: String): Single<UsernameCheckResponse>

    /**
     * searchUsers and getUsersByIds share /users and differ only in the query key sent, username
     * or ids. The ids value is a single string, so the caller must join any list before the call.
     */
    @GET("/users")
    fun searchUsers(@Query("username") username: String?): Single<List<UserModel>>

    @GET("/users")
    fun getUsersByIds(@Query("ids") ids: String?): Single<List<UserModel>>

    @GET("/tags")
    fun getTagsByIds(@Query("ids") ids: String?): Single<List<TagModel>>

    @GET("/curations")
    fun getBannerCuration(@Query("id") id: Int): Single<Section<BannerModel>>

    @GET("/curations")
    fun getItemCuration(@Query("id") id: Int): Single<Section<CurationElement>>

    @GET("/users/{userId}")
    fun getUser(@Path("userId") userId: Int): Single<ProfileResponse>

    @DELETE("/users")
    fun deleteUser(): Single<Any>

    @DELETE("/comments/{id}")
    fun deleteComment(@Path("id") id: Int): Single<Any>

    @DELETE("/likes/comment/{commentId}")
    fun deleteCommentLike(@Path("commentId") commentId: Int): Single<Any>

    /**
     * Two updateProfile overloads send different body types to the same PUT /profile, and Kotlin
     * picks one by the argument's static type.
     */
    @PUT("/profile")
    fun updateProfile(@Body body: ProfileUpdateRequest): Single<ProfileResponse>

    @PUT("/profile")
    fun updateProfile(@Body body: ProfileRequest): Single<ProfileResponse>

    @POST("/media/{mediaType}")
    fun requestMediaUpload(@Path("mediaType") mediaType: String): Single<MediaUploadResponse>

    @PUT
    fun uploadMedia(@Url path: String, @Body body: RequestBody): Completable

    @POST("/feeds")
    fun postFeed(@Body body: FeedRequest): Single<Any>

    @POST("/saves/feed")
    fun postSaveFeed(@Body body: SaveFeedRequest): Single<Any>

    @POST("/reports")
    fun postReport(@Body body: ReportRequest): Single<Any>

    @POST("/likes/comment")
    fun postCommentLike(@Body body: CommentLikeRequest): Single<Any>

    @POST("/comments")
    fun postComment(@Body body: CommentRequest): Single<CommentResponse>

    @POST("/ratings")
    fun postRating(@Body body: RatingRequest): Single<RatingResponse>

    @DELETE("/saves/feed/{id}")
    fun deleteSavedFeed(@Path("id") id: Int): Single<Any>

    @DELETE("/feeds/{feedId}")
    fun deleteFeed(@Path("feedId") feedId: Int): Single<Any>

}
