package app.content.tiles

import app.core.UiIntent
import app.signin.SignInDialogFragment
import app.ui.controls.SearchBarIntent
import d.c.c.c_2
import io.welsalio.kuko.R
import io.welsalio.kuko.ui.contents.ContentsFragment

class SearchOrSignInClickHandler<in T>(
    val fragment: ContentsFragment
) : c_2<T> {

    override fun accept(item: T) {
        val event = item as UiIntent?

        when (event) {
            is SearchBarIntent.SearchRequestedEvent -> {
                // Search opens only for a signed-in user; everyone else gets the sign-in prompt
                // instead.
                if (fragment.userSession.isSignedIn()) {
                    a.a.a.a.c_2.a(fragment).a(R.id.action_contentsFragment_to_searchFragment, null)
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
        val signInDialog = SignInDialogFragment()
        // The force-unwrap throws if the fragment is not attached to a FragmentManager.
        signInDialog.show(fragment.fragmentManager!!, "signIn")
    }
}
