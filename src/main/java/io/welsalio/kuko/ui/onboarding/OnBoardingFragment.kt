/*
 * Builds the onboarding profile screen in code, checks nicknames as they are typed, and runs an
 * image pick behind a storage permission. The bus has two subscriptions: nickname events are
 * filtered, mapped, debounced and checked, with results going to NickNameCheckConsumer on the main
 * thread, and every event also goes to BusEventHandler. onViewCreated adds the app bar and
 * ProfileEditHolder to the generated layout, and loads the profile when the navigation args enable
 * it. A granted permission under request code 975 starts a pick under code 974, and an OK result
 * is posted to the view for ActivityResultHandler.
 */
package io.welsalio.kuko.ui.onboarding

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.NavArgsLazy
import app.util.DpUtils
import io.welsalio.kuko.BaseFragment
import app.auth.api.ApiManager
import app.feed.FeedRepository
import app.ui.controls.AppBarView
import app.client.core.ui.onboarding.ActivityResultHandler
import app.client.core.ui.onboarding.ApiProvider
import app.client.core.ui.onboarding.BusEventHandler
import app.client.core.ui.onboarding.OnBoardingArgsProvider
import app.client.core.ui.onboarding.OnBoardingFragmentArgs
import app.ui.main.profile.edit.ProfileEditHolder
import app.client.core.ui.onboarding.ProfileConsumer
import app.client.core.ui.onboarding.NickNameFilter
import app.client.core.ui.onboarding.NickNameCheckHandler
import app.client.core.ui.onboarding.NickNameMapper
import app.client.core.ui.onboarding.RepositoryProvider
import app.client.core.ui.onboarding.NickNameCheckConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.MainActivity
import io.welsalio.kuko.arch.Bus
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class OnBoardingFragment : BaseFragment() {
    private val api: ApiManager by lazy(ApiProvider(this))
    val repository: FeedRepository by lazy(RepositoryProvider(this))
    /**
     * switchMap drops an unfinished check when a newer nickname gets past the debounce, so only
     * the latest check reaches the consumer; typing "ab" and then "abc" within 300 ms gives one
     * check, for "abc".
     */
    val bus = Bus(this).apply {
        // Nickname edits pass the filter and mapping, then the 300 ms timed step, before NickNameCheckHandler
        // runs.
        observe().filter(NickNameFilter).map(NickNameMapper).debounce(300L, TimeUnit.MILLISECONDS).switchMap(NickNameCheckHandler(this@OnBoardingFragment))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(NickNameCheckConsumer(this@OnBoardingFragment))
        // This subscription has no filter, so nickname events reach BusEventHandler as well.
        observe().subscribe(BusEventHandler(this@OnBoardingFragment))
    }
    /**
     * The args come from OnBoardingArgsProvider and are read on first access, in onViewCreated.
     */
    val onBoardingFragmentArgs by NavArgsLazy(OnBoardingFragmentArgs::class, OnBoardingArgsProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).hideNavigation()

        // context!! throws if the fragment is not attached.
        return DpUtils.createLinearLayout(context!!, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast holds only while onCreateView returns the layout made by DpUtils.createLinearLayout.
        val layout = view as LinearLayout

        // Both holders get the same bus, so their events feed the subscriptions above.
        AppBarView(layout, bus, 0, "")
        ProfileEditHolder(layout, bus, onBoardingFragmentArgs.isEnabled)

        // The same flag drives ProfileEditHolder, so the profile is loaded only when that layout is
        // enabled.
        if (onBoardingFragmentArgs.isEnabled) {
            // The profile load is kept in disposables, and ProfileConsumer receives the profile on
            // the main thread.
            disposables.add(
                repository.getMyProfile().observeOn(AndroidSchedulers.mainThread()).subscribe(ProfileConsumer(this))
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than 974 are ignored.
        when (requestCode) {
            // image picker request
            974 -> {
                when (resultCode) {
                    // Only RESULT_OK is handled, so a cancelled pick does nothing; view!! throws
                    // if the view is gone, and post runs the handler later on the view's queue.
                    Activity.RESULT_OK -> view!!.post(ActivityResultHandler(this, data))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // storage permission request
            975 -> {
                // Both arrays are checked for emptiness first, because an interrupted request can
                // deliver them empty; only the first entry is checked.
                if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                    permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initiateMediaIntent()
                }
            }
        }
    }

    private fun initiateMediaIntent() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // If no activity can handle the pick intent, nothing is started and the user gets no
        // feedback.
        if (pickIntent.resolveActivity(activity!!.packageManager) != null) {
            // Request code 974 links the result to the branch in onActivityResult.
            startActivityForResult(pickIntent, 974)
        }
    }
}
