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
import app.ui.controls.ToolbarComponent
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class ChallengeFragment : BaseFragment() {
  private val bus: Bus = Bus(this).apply {
    events.register(ChallengeFragmentEventHandler(this@ChallengeFragment))
  }
  private val repository by lazy(ChallengeFragmentViewModelProvider(this))
  private val challengeFragmentArgs by navArgs<ChallengeFragmentArgs>()
  private val challengeAdapter by lazy(ChallengeFragmentStateProvider(this))

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?): View? {
    (activity as MainActivity).prepareScreen()

    // Throws if the fragment has no container view.
    val layoutComponent = ChallengeLayout(container!!, bus, challengeAdapter).layout
    val toolbarComponent = ToolbarComponent(layoutComponent, bus, R.drawable.ic_back_black, 10f, 17f, 16f)

    // Pin the toolbar to the parent's top-left corner
    ConstraintSet().apply {
      // Clone first so applyTo keeps the other children's existing constraints.
      clone(layoutComponent)
      connect(toolbarComponent.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
      connect(toolbarComponent.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
      applyTo(layoutComponent)
    }
    // Constraints applied above stay in the children's layout params.
    layoutComponent.setConstraintSet(null)

    // The flag lives on the fragment instance and is not saved to the Bundle, so it survives view
    // recreation from the back stack. A recreated view does not fetch again; it posts
    // RestoreRequested so the handler rebuilds from held state.
    if (!loadingInitiated) {
      loadingInitiated = true
      disposables.add(repository.getChallenge(challengeFragmentArgs.eventId)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ChallengeChallengeConsumer(this)))
    } else {
      bus.post(ChallengeEvent.RestoreRequested)
    }

    return layoutComponent
  }

  var loadingInitiated = false
}
