/*
 * Reacts to UI intents from the contents screen, handling only search requests. A logged-in user
 * is taken to the search screen, and anyone else is shown a sign-in dialog. Every other intent is
 * ignored.
 */
package app.content.tiles

import app.signin.SignInDialogFragment
import app.ui.controls.SearchBarIntent
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.functions.Consumer
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.UiIntent
import io.welsalio.kuko.ui.contents.ContentsFragment

class SearchOrSignInClickHandler<T>(
    val fragment: ContentsFragment
) : Consumer<T> {

    override fun accept(item: T) {
        // A null item matches no branch and does nothing, while a non-UiIntent item throws
        // ClassCastException.
        val event = item as UiIntent?

        when (event) {
            is SearchBarIntent.SearchRequestedEvent -> {
                if (fragment.appComponent.auth.isLoggedIn()) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_contentsFragment_to_searchFragment, null)
                } else {
                    showSignInDialog()
                }
            }
        }
    }

    /**
     * Shows the sign in prompt.
     */
    private fun showSignInDialog() {
        // A fresh dialog is created on each request and shown under the tag "signIn".
        val signInDialog = SignInDialogFragment()
        // childFragmentManager throws if the fragment is not attached.
        signInDialog.show(fragment.childFragmentManager, "signIn")
    }
}
