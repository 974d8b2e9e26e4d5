/*
 * Builds the home screen by loading the home curations once and turning each one into views: an
 * optional heading, then a block chosen by the curation's content layout type. The result is kept
 * in uiScreenItems, so a recreated view is rendered again without another request. Clicks come
 * back as intents on two buses. The main bus feeds SearchOrSignInClickHandler and onIntent, which
 * map intents to navigation actions. Challenge buttons post on challengeBus, which opens the
 * challenge screen.
 */
package io.welsalio.kuko.ui.contents

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import app.auth.api.CurationElement
import app.content.feed.FeedIntent
import app.content.tiles.BannerIntent
import app.content.tiles.BannersUiView
import app.content.tiles.ContentButtonIntent
import app.content.tiles.ContentButtonUiView
import app.content.tiles.ContentFeedsRows2UiView
import app.content.tiles.ContentFeedsUiView
import app.content.tiles.ContentTitleIntent
import app.content.tiles.ContentTitleViewHolder
import app.content.tiles.ContentTitleWithDescViewHolder
import app.content.tiles.ContentsFragmentDirections
import app.content.tiles.ContentsIntent
import app.content.tiles.ContentsRepositoryProvider
import app.content.tiles.SearchOrSignInClickHandler
import app.content.tiles.TagBubblesUiView
import app.content.tiles.TileFeedIntent
import app.content.tiles.TileIntent
import app.content.tiles.TileRowView
import app.content.tiles.TileUserView
import app.db.dao.Tag
import app.db.dao.User
import app.feed.Banner
import app.feed.TileFeed
import app.feed.CurationLayout
import app.util.DpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.ui.webview.WebViewFragment
import unnamed.ClearInputClickListener
import unnamed.IdentityProvider
import unnamed.ProfileFeedType
import unnamed.TitleLayoutType
import unnamed.UiContentLayout
import unnamed.UiScreenType

/**
 * The home tab: the home ui screen's curations, each shown by its content layout, under a search bar.
 */
@SuppressLint("CheckResult")
class ContentsFragment : BaseFragment() {
  /**
   * Both subscribers see every intent posted here; onIntent ignores the types it does not map, so
   * the two can share the stream.
   */
  private val bus: Bus = Bus(this).apply {
    observe().subscribe(SearchOrSignInClickHandler(this@ContentsFragment))
    observe().subscribe { intent -> onIntent(intent) }
  }
  // Challenge buttons post ContentButtonIntent like the tag buttons, so they get a bus of their own.
  private val challengeBus: Bus = Bus(this).apply {
    observe().subscribe { intent ->
      if (intent is ContentButtonIntent.ButtonClicked) {
        // Only ButtonClicked is handled; its buttonId is the challenge element id that render
        // bound, and it becomes the challenge screen's eventId.
        findNavController().navigate(ContentsFragmentDirections.actionToChallengeFragment(intent.buttonId))
      }
    }
  }
  private val repository by lazy(ContentsRepositoryProvider(this))
  /**
   * Null until the first load answers. It is held on the fragment, not the view, so it outlives
   * view recreation.
   */
  private var uiScreenItems: List<CurationLayout>? = null

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?): View? {
    (activity as MainActivity).showNavigation()

    val view = inflater.inflate(R.layout.fragment_contents, container, false)
    view.findViewById<View>(R.id.fragment_contents_search_bar).setOnClickListener(ClearInputClickListener(1, bus))
    val layout = view.findViewById<LinearLayout>(R.id.fragment_contents_layout)

    // A recreated view is built again from the curations already loaded.
    val items = uiScreenItems
    if (items != null) {
      render(layout, items)
    } else if (!loadingInitiated) {
      loadingInitiated = true
      disposables.add(repository.getUiScreens(UiScreenType.UISCREEN_HOME)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe { items ->
                uiScreenItems = items
                // The layout is looked up on the current view, not on the one captured above, so a
                // result that arrives after recreation lands in the live view; with no view the
                // result is only cached, and the next onCreateView renders it.
                this.view?.findViewById<LinearLayout>(R.id.fragment_contents_layout)?.let { render(it, items) }
              })
    }
    return view
  }

  var loadingInitiated = false

  private fun render(layout: LinearLayout, items: List<CurationLayout>) {
    // Cleared first so that rendering the same layout again does not add every block twice.
    layout.removeAllViews()
    items.forEach { item ->
      val curation = item.curation
      val title = item.title
      // A heading is added only for a non-null title whose type is not NONE. A non-empty
      // description picks the title-with-description holder, except for LARGE_WITH_BUTTON, which
      // always gets the plain holder bound with its layout type.
      if (title != null && item.titleLayoutType != TitleLayoutType.UI_TITLE_LAYOUT_NONE) {
        if (curation.description.isNotEmpty() && item.titleLayoutType != TitleLayoutType.UI_TITLE_LAYOUT_LARGE_WITH_BUTTON) {
          ContentTitleWithDescViewHolder(layout, bus).apply {
            titleView.text = title
            descriptionView.text = curation.description
            layout.addView(itemView)
          }
        } else {
          ContentTitleViewHolder(layout, bus).apply {
            bind(item.titleLayoutType, title)
            layout.addView(itemView)
          }
        }
      }

      val tileFeeds = curation.elements.filterIsInstance<TileFeed>()
      when (item.contentLayoutType) {
        UiContentLayout.UI_CONTENT_LAYOUT_BANNER ->
          layout.addView(BannersUiView(layout, bus).apply { bind(curation.elements.filterIsInstance<Banner>()) }.rootView)
        // One curation can hold plain tiles and (owner, feeds) pairs together. The tiles row comes
        // first and is skipped when empty; each pair then adds a heading and a row. A pair whose
        // owner is neither a User nor a Tag adds nothing.
        UiContentLayout.UI_CONTENT_LAYOUT_FEED_1_ROW_LARGE, UiContentLayout.UI_CONTENT_LAYOUT_FEED_1_ROW -> {
          if (tileFeeds.isNotEmpty()) {
            layout.addView(ContentFeedsUiView(layout, bus).apply {
              bind(tileFeeds, -1L, item.contentLayoutType, true, curation.id, null)
            }.rootView)
          }
          // User and tag curations: one heading and one row of that user's or tag's feeds each.
          curation.elements.filterIsInstance<Pair<*, *>>().forEachIndexed { index, (owner, feeds) ->
            val ownerFeeds = (feeds as List<*>).filterIsInstance<TileFeed>()
            // A User row gets ProfileFeedType.POSTED and a Tag row gets POPULAR_TAGGED, each with
            // the owner's id, so that row's tiles carry that feed type and owner.
            when (owner) {
              is User -> {
                layout.addView(TileUserView(layout, bus).apply { bind(owner, index) }.rootView)
                layout.addView(ContentFeedsUiView(layout, bus).apply {
                  bind(ownerFeeds, -1L, item.contentLayoutType, false, curation.id, ProfileFeedType.POSTED, owner.id)
                }.rootView)
              }
              is Tag -> {
                // The tag button posts on the main bus, so its ButtonClicked reaches onIntent and
                // opens the tag screen, unlike challenge buttons.
                layout.addView(ContentButtonUiView(layout, bus).apply { bind("#${owner.name}", owner.id) }.rootView)
                layout.addView(ContentFeedsUiView(layout, bus).apply {
                  bind(ownerFeeds, -1L, item.contentLayoutType, false, curation.id, ProfileFeedType.POPULAR_TAGGED, owner.id)
                }.rootView)
              }
            }
          }
        }
        // Unlike the other feed layouts, this row is added even when tileFeeds is empty.
        UiContentLayout.UI_CONTENT_LAYOUT_FEED_2_ROW ->
          layout.addView(ContentFeedsRows2UiView(layout, bus).apply { bind(tileFeeds, -1L, curation.id) }.rootView)
        UiContentLayout.UI_CONTENT_LAYOUT_FEED_2_ROW_WITH_LARGE, UiContentLayout.UI_CONTENT_LAYOUT_FEED_4_ROW_WITH_LARGE -> {
          if (tileFeeds.isNotEmpty()) {
            layout.addView(TileRowView(layout, bus).apply { bindTiles(tileFeeds, -1L, curation.id, false) }.rowLayout)
          }
        }
        UiContentLayout.UI_CONTENT_LAYOUT_USER_1_ROW -> {
          // Each TileUserView index counts users only, after non-User owners are dropped; pairs
          // owned by User, Tag, User give indexes 0 and 1.
          val row = DpUtils.createLinearLayout(layout.context, false)
          curation.elements.filterIsInstance<Pair<*, *>>().map { it.first }.filterIsInstance<User>().forEachIndexed { index, user ->
            row.addView(TileUserView(row, bus).apply { bind(user, index) }.rootView)
          }
          layout.addView(HorizontalScrollView(layout.context).apply { addView(row) })
        }
        UiContentLayout.UI_CONTENT_LAYOUT_TAG_BUBBLE_FLOW ->
          layout.addView(TagBubblesUiView(layout, bus).apply { bind(curation.elements.filterIsInstance<Tag>()) }.tagLayout)
        // Adds one button per challenge element. All of them carry the curation's title and differ
        // only by id, and they post on challengeBus, so a click opens the challenge screen.
        UiContentLayout.UI_CONTENT_LAYOUT_FEED_MY_CHALLENGE ->
          curation.elements.filterIsInstance<CurationElement>().forEach { challenge ->
            layout.addView(ContentButtonUiView(layout, challengeBus).apply { bind(curation.title, challenge.id) }.rootView)
          }
        else -> Unit
      }
    }
  }

  /**
   * An unknown intent maps to null and causes no navigation. The app.ui.controls TileClicked opens
   * feeds by curation id and seed, while the app.content.tiles one opens them by profile feed type
   * and user id. MoreClicked always opens the weekly-best-all history, whichever curation posted
   * it.
   */
  private fun onIntent(intent: Any) {
    val action = when (intent) {
      is BannerIntent.BannerClicked ->
        ContentsFragmentDirections.actionToWebViewFragment(WebViewFragment.WEBVIEW_TYPE_CUSTOM, intent.actionUrl)
      is FeedIntent.ContentClicked ->
        ContentsFragmentDirections.actionToFeedsFragment(index = intent.index, curationId = intent.curationId, seed = intent.seed)
      is app.ui.controls.TileFeedIntent.TileClicked ->
        ContentsFragmentDirections.actionToFeedsFragment(index = intent.index, curationId = intent.curationId, seed = intent.seed)
      is TileFeedIntent.TileClicked ->
        ContentsFragmentDirections.actionToFeedsFragment(type = intent.profileFeedType.number, userId = intent.id, index = intent.index)
      is TileIntent.TileClicked -> ContentsFragmentDirections.actionToProfileFragment(intent.userId)
      is ContentsIntent.TagBubbleClickIntent -> ContentsFragmentDirections.actionToTagFragment(intent.tagId)
      is ContentButtonIntent.ButtonClicked -> ContentsFragmentDirections.actionToTagFragment(intent.buttonId)
      is ContentTitleIntent.MoreClicked ->
        ContentsFragmentDirections.actionToContentHistoryFragment(UiScreenType.UISCREEN_WEEKLY_BEST_ALL.number)
      else -> null
    }
    action?.let { findNavController().navigate(it) }
  }

  /**
   * contentType picks the web view page, and a single space is passed as the URL.
   */
  fun onSignInLinkClicked(contentType: Int) {
    findNavController().navigate(ContentsFragmentDirections.actionToWebViewFragment(contentType, " "))
  }

  /**
   * Goes to the splash screen through the flush action, passing the provider's enum number.
   */
  fun onIdpSignInSuccess(identityProvider: IdentityProvider) {
    findNavController().navigate(ContentsFragmentDirections.actionToSplashFragmentFlush(identityProvider.number))
  }
}
