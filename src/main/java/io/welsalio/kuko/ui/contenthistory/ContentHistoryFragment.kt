/*
 * Shows a vertical list of past UI screens titled WEEKLY BEST or EDITOR'S PICK. onCreateView hides
 * navigation and builds a linear layout holding an app bar and a RecyclerView bound to the lazily
 * built adapter. On the first call it subscribes to the repository for the screen type taken from
 * the navigation arguments. Results arrive on the main thread at ContentHistoryListConsumer, and
 * the subscription is kept in disposables. Intents posted on the bus go to
 * ContentHistoryEventHandler.
 */
package io.welsalio.kuko.ui.contenthistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenthistory.ContentHistoryEventHandler
import app.contenthistory.ContentHistoryFragmentArgs
import app.contenthistory.ContentHistoryListConsumer
import app.contenthistory.ContentHistoryPresenterProvider
import app.contenthistory.ContentHistoryRepositoryProvider
import app.util.DpUtils
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiIntent
import app.ui.controls.AppBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UiScreenType

@SuppressLint("CheckResult")
class ContentHistoryFragment : BaseFragment() {
  val bus: Bus = Bus(this).apply {
    observe().ofType(UiIntent::class.java).subscribe(ContentHistoryEventHandler(this@ContentHistoryFragment))
  }
  private val repository by lazy(ContentHistoryRepositoryProvider(this))
  private val contentHistoryFragmentArgs by navArgs<ContentHistoryFragmentArgs>()
  private val contentsAdapterComponent by lazy(ContentHistoryPresenterProvider(this))

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?): View? {

    (activity as MainActivity).hideNavigation()

    val context = context!!
    return DpUtils.createLinearLayout(context, true).apply {

      // forNumber maps the integer argument to the enum, and only UISCREEN_WEEKLY_BEST_ALL gets
      // the WEEKLY BEST title. Any other value, including null for an unknown number, gets
      // EDITOR'S PICK.
      val contentHistoryUiScreen = UiScreenType.forNumber(contentHistoryFragmentArgs.uiScreenType)
      AppBarView(this, bus, 0,
              if (contentHistoryUiScreen == UiScreenType.UISCREEN_WEEKLY_BEST_ALL) "WEEKLY BEST" else "EDITOR'S PICK")

      (LayoutInflater.from(context).inflate(R.layout.fragment_content_history, this, false) as RecyclerView)
              .apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this.context)
                adapter = contentsAdapterComponent
              }.also { addView(it) }

      // A repeat onCreateView skips loading and only reattaches the same lazily created adapter to
      // the new RecyclerView.
      if (!loadingInitiated) {
        loadingInitiated = true
        disposables.add(repository.getUiScreens(contentHistoryUiScreen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentHistoryListConsumer(this@ContentHistoryFragment)))
      }
    }
  }

  var loadingInitiated = false
}
