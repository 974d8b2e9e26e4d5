package io.welsalio.kuko.ui.profile

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.client.core.ui.menu.MenuEvents
import app.profile.feed.ProfileMenuClickListener
import app.ui.controls.ToolbarIntent
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R

/**
 * App bar: back, the menu (share, report) of another user's profile, settings of the own one; the
 * header's edit button opens the profile edit.
 */
internal class ProfileBusListener(
    private val fragment: ProfileFragment
) : Consumer<Any> {

    /**
     * Any event not matched below falls through and is ignored.
     */
    override fun accept(event: Any) {
        when (event) {
            is ToolbarIntent.NavigationIconClickedEvent -> when (event.iconId) {
                R.drawable.ic_back_black -> fragment.findNavController().popBackStack()
                // The dialog listener receives the tapped item's position, so the order of this
                // array (share, report) is what it relies on.
                R.drawable.ic_etc -> AlertDialog.Builder(fragment.requireContext())
                    .setItems(arrayOf("공유하기", "신고하기"), ProfileMenuClickListener(fragment))
                    .show()
                R.drawable.ic_setting -> fragment.findNavController().navigate(ProfileNavigation.toSettings())
            }
            // ItemZero, the header's edit button, opens onboarding in edit mode.
            MenuEvents.ItemZero -> fragment.findNavController().navigate(ProfileNavigation.toProfileEdit())
        }
    }
}
