/*
 * Handles the onboarding screen's bus events. An image tap asks for storage permission, and the
 * toolbar's back icon acts as the system back. A ProfileUpdateEvent sends the form fields and
 * picked image to updateProfile, then navigates on the main thread once that emits. The
 * subscription is added to the fragment's disposables so it is disposed with them; every other
 * event is ignored.
 */
package app.client.core.ui.onboarding

import android.Manifest
import androidx.navigation.fragment.findNavController
import app.auth.api.ProfileRequest
import app.ui.controls.ToolbarIntent
import app.ui.main.profile.edit.ProfileEditIntent
import app.ui.main.profile.edit.event.ProfileUpdateEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.onboarding.OnBoardingFragment

class BusEventHandler(private val fragment: OnBoardingFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        when (event) {
            // The picker opens from onRequestPermissionsResult once the permission is granted.
            is ProfileEditIntent.ImageClicked -> {
                // 975 is the request code that onRequestPermissionsResult receives back for this
                // request.
                fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 975)
            }

            is ToolbarIntent.NavigationIconClickedEvent -> {
                // Needs the fragment to be attached; activity!! throws otherwise.
                fragment.activity!!.onBackPressed()
            }

            // Saved: a new user goes on to the feeds, an edited profile goes back to the profile.
            is ProfileUpdateEvent -> {
                // Only fields set here are sent; ProfileRequest leaves null fields out, so
                // genderPublic is not changed.
                fragment.disposables.add(
                    fragment.repository.updateProfile(
                        // gender 2 is female, 1 male; the server keeps no location visibility
                        ProfileRequest(
                            name = event.nickName,
                            description = event.introduction,
                            gender = if (event.isFemale) 2 else 1,
                            birthYear = event.birthYear,
                            birthMonth = event.birthMonth,
                            birthDay = event.birthDay,
                            agePublic = event.agePublic
                        ),
                        event.image
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            if (fragment.onBoardingFragmentArgs.isEnabled) {
                                fragment.findNavController().popBackStack()
                            } else {
                                // The action must be valid from the current destination, or
                                // navigate throws.
                                fragment.findNavController().navigate(R.id.action_onBoardingFragment_to_feedsFragment)
                            }
                        }
                )
            }
        }
    }
}
