/*
 * Shows one challenge screen: onCreateView hides the activity's navigation, builds the challenge
 * layout with a back-button app bar, and starts or restores loading. The Bus created with the
 * fragment routes every UiIntent posted on it to ChallengeFragmentEventHandler. The first
 * onCreateView subscribes to the repository's challenge stream for the eventId navigation
 * argument, delivering results on the main thread to ChallengeConsumer and keeping the
 * subscription in disposables. Later calls, such as after the view is recreated, post
 * RestoreRequested on the bus instead. The loadingInitiated flag is the state that chooses between
 * these two paths.
 */
package io.welsalio.kuko.ui.challenge

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import app.challenge.ChallengeConsumer
import app.challenge.ChallengeEvent
import app.challenge.ChallengeFragmentEventHandler
import app.challenge.ChallengeAdapterProvider
import app.challenge.ChallengeRepositoryProvider
import app.challenge.ChallengeView
import app.ui.controls.AppBarButton
import io.welsalio.kuko.arch.UiIntent
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class ChallengeFragment : BaseFragment() {
  /**
   * The subscription is made in the initializer, so the handler is already listening before
   * onCreateView posts anything on the bus.
   */
  val bus: Bus = Bus(this).apply {
    observe().ofType(UiIntent::class.java).subscribe(ChallengeFragmentEventHandler(this@ChallengeFragment))
  }
  private val repository by lazy(ChallengeRepositoryProvider(this))
  private val challengeFragmentArgs by navArgs<ChallengeFragmentArgs>()
  private val challengeAdapter by lazy(ChallengeAdapterProvider(this))

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?): View? {
    (activity as MainActivity).hideNavigation()

    // container is asserted non-null, so inflating without a parent throws NullPointerException.
    val layoutComponent = ChallengeView(container!!, bus, challengeAdapter).root
    val toolbarComponent = AppBarButton(layoutComponent, bus, R.drawable.ic_back_black, 10f, 17f, 16f)

    // Pin the toolbar to the parent's top-left corner
    ConstraintSet().apply {
      clone(layoutComponent)
      connect(toolbarComponent.getViewId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
      connect(toolbarComponent.getViewId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
      applyTo(layoutComponent)
    }
    layoutComponent.setConstraintSet(null)

    if (!loadingInitiated) {
      loadingInitiated = true
      disposables.add(repository.getChallenge(challengeFragmentArgs.eventId)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ChallengeConsumer(this)))
    } else {
      bus.post(ChallengeEvent.RestoreRequested)
    }

    return layoutComponent
  }

  var loadingInitiated = false
}
