/*
 * Shows one feed's comments and turns list and input actions into repository calls. The adapter
 * and CommentInputPresenter share this fragment's bus, and init handles their intents. A like,
 * unlike or delete reloads the whole list when it succeeds, and a reply click goes back to the
 * presenter as an event. The list is loaded again each time the view is created.
 */
package io.welsalio.kuko.ui.feeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedRepository
import app.feed.stats.CommentInputEvent
import app.feed.stats.CommentInputIntent
import app.feed.stats.CommentInputPresenter
import app.feed.stats.CommentIntent
import app.store.mapping.Auth
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus

/**
 * The comments of one feed (argument "feedId"): list, like, reply, delete one's own, and post.
 * Guests are sent to the sign-in gate.
 */
@SuppressLint("CheckResult")
class CommentsFragment : BaseFragment() {
    private val bus = Bus(this)

    private val auth: Auth by lazy { appComponent.auth }

    private val repository: FeedRepository by lazy { appComponent.repository }

    /**
     * Read on first use; Bundle.getInt returns 0 when the argument is absent.
     */
    private val feedId: Int by lazy { requireArguments().getInt("feedId") }

    /**
     * Built with the stored user id, which decides which rows show delete.
     */
    private val commentsAdapter by lazy { CommentsAdapter(bus, appComponent.sharedPref.userId) }

    /**
     * Subscribed at construction, before any view exists. A reply click never reaches the
     * repository; it is posted back as ReplyInputRequested for the input presenter. Delete has no
     * sign-in check, unlike send and like.
     */
    init {
        bus.observe()
            .subscribe { intent ->
                when (intent) {
                    is CommentInputIntent.SendClicked ->
                        if (auth.isLoggedIn()) postComment(intent.text, intent.commentId) else showSignInGate()
                    is CommentIntent.ReplyClicked -> bus.post(CommentInputEvent.ReplyInputRequested(intent.commentId, intent.userName))
                    is CommentIntent.LikeClicked ->
                        if (!auth.isLoggedIn()) showSignInGate()
                        else reloadAfter(if (intent.isLiked) repository.unlikeComment(intent.commentId) else repository.likeComment(intent.commentId))
                    is CommentIntent.DeleteClicked -> reloadAfter(repository.deleteComment(intent.commentId))
                }
            }
    }

    private fun showSignInGate() {
        findNavController().navigate(R.id.action_global_initialLoginFragment, bundleOf("userId" to -2))
    }

    /**
     * A commentId of -1 means a new top-level comment and becomes a null parent; any other value
     * posts a reply, so (text, 42) replies under comment 42.
     */
    private fun postComment(text: String, commentId: Int) {
        disposables.add(repository.postComment(feedId, if (commentId != -1) commentId else null, text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                bus.post(CommentInputEvent.CommentPosted)
                loadComments()
            })
    }

    /**
     * The request's result is ignored; success only triggers a full reload.
     */
    private fun reloadAfter(request: Single<*>) {
        disposables.add(request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> loadComments() })
    }

    private fun loadComments() {
        disposables.add(repository.getComments(feedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { comments ->
                commentsAdapter.comments = comments
                commentsAdapter.notifyDataSetChanged()
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostActivity().hideNavigation()
        val view = inflater.inflate(R.layout.fragment_comments, container, false)
        view.findViewById<RecyclerView>(R.id.fragment_comments_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = commentsAdapter
        }
        CommentInputPresenter(view.findViewById(R.id.fragment_comments_layout_input), bus)
        // The profile image is fetched only for a signed-in user; for a guest no image event is
        // posted.
        if (auth.isLoggedIn()) {
            disposables.add(repository.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user -> bus.post(CommentInputEvent.GetProfileImageUrlSuccess(user.imageUrl)) })
        }
        loadComments()
        return view
    }
}
