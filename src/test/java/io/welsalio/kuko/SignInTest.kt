/*
 * Drives the sign-in dialog under Robolectric. A guest reaches the dialog from the feeds or from
 * the home search bar, and the test clicks a provider button. The provider screen that the click
 * starts is answered with a result code. The test then checks where navigation lands, the userId
 * in sharedPref and what BackendServer's data holds. answer clicks inside the dialog's view, so it
 * must run only after signInDialog's wait has seen the dialog showing.
 */
package io.welsalio.kuko

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.signin.SignInDialogFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kakao.auth.Session
import io.reactivex.schedulers.Schedulers
import io.welsalio.kuko.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.IdentityProvider

class SignInTest : AppTest() {

    /** Guest on the feeds' sign-in gate (as CommentsFragment sends a guest): the dialog shows. */
    private fun MainActivity.openFeedsGate(): SignInDialogFragment {
        navHost().navController.navigate(R.id.action_global_initialLoginFragment, bundleOf("userId" to -2))
        return signInDialog()
    }

    private fun MainActivity.signInDialog(): SignInDialogFragment {
        // This is held outside the lambda so that the fragment found by the last check is the one
        // returned; the !! below holds because the wait ends only once that fragment's dialog is
        // showing.
        var dialog: SignInDialogFragment? = null
        waitUntil("sign-in dialog") {
            dialog = currentFragment()?.childFragmentManager?.findFragmentByTag("signIn") as? SignInDialogFragment
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    /** Clicks [button] in the dialog, checks the provider screen asked for, and answers it. */
    private fun MainActivity.answer(dialog: SignInDialogFragment, button: Int, action: String, result: Int, data: Intent? = null) {
        dialog.view!!.findViewById<View>(button).performClick()
        // Robolectric records the activity that the click started; if the click started none, this
        // is null and the next line fails.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(this).receiveResult(request.intent, result, data)
    }

    private fun signInFromTheFeedsGate(button: Int, action: String, data: Intent?, userId: Int) {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        // This is kept so that the wait below demands a fresh feeds fragment, not the instance
        // that opened the gate.
        val gate = activity.currentFragment()
        activity.answer(activity.openFeedsGate(), button, action, Activity.RESULT_OK, data)
        waitUntil("signed in on the feeds") {
            app.appComponent.sharedPref.userId == userId && activity.currentDestination() == R.id.feedsFragment &&
                activity.currentFragment().let { it !== gate && it?.view != null }
        }
        // This is asserted after each sign-in, so in the first test the second sign-in must leave
        // the count of 5 unchanged.
        assertEquals(5, BackendServer.data.users.size)
    }

    @Test fun returningUsersSignInFromTheFeedsGateToTheFeeds() {
        // GoogleSignInAccount derives its id token from this email, so the same email always
        // reaches the same account, which is expected to be user 1 here.
        signInFromTheFeedsGate(R.id.uiview_sign_in_layout_google, GoogleSignIn.ACTION_SIGN_IN,
            Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "alice@example.com"), 1)
        // Alice's ratings were copied to the device on sign-in
        assertEquals(mapOf(2 to 4, 3 to 5, 7 to 3),
            app.appComponent.db.feedRateDao().getAll().subscribeOn(Schedulers.io()).blockingGet().associate { it.feedId to it.rate })
        app.appComponent.auth.signOut().blockingAwait()
        // With no result data, LoginManager signs in its default account, which is expected to map
        // to user 2.
        signInFromTheFeedsGate(R.id.uiview_sign_in_layout_facebook, LoginManager.ACTION_LOGIN, null, 2)
    }

    @Test fun newKakaoUserFromTheHomeSearchBarGoesToOnboarding() {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.contentsFragment
        activity.waitForDestination(R.id.contentsFragment)
        activity.currentFragment()!!.view!!.findViewById<View>(R.id.fragment_contents_search_bar).performClick()
        activity.answer(activity.signInDialog(), R.id.uiview_sign_in_layout_kakao, Session.ACTION_LOGIN, Activity.RESULT_OK)
        activity.waitForDestination(R.id.onBoardingFragment)
        // The login from this sign-in is searched for among Kakao logins whose userId exceeds 100;
        // single fails unless exactly one matches.
        val login = BackendServer.data.logins.single { it.provider == IdentityProvider.IDENTITY_PROVIDER_KAKAO.number && it.userId > 100 }
        assertEquals(login.userId, app.appComponent.sharedPref.userId)
        assertEquals("", BackendServer.data.users.single { it.id == login.userId }.name)
    }

    @Test fun cancelledSignInsDismissAndThePrivacyLinkOpensTheWebView() {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        // Google cancelled: the dialog just closes
        var dialog = activity.openFeedsGate()
        activity.answer(dialog, R.id.uiview_sign_in_layout_google, GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_CANCELED)
        // isAdded turns false once the dialog fragment has been removed, which is how dismissal is
        // detected here.
        waitUntil("dismissed") { !dialog.isAdded }
        // Kakao cancelled: a toast tells it, the dialog closes
        dialog = activity.openFeedsGate()
        activity.answer(dialog, R.id.uiview_sign_in_layout_kakao, Session.ACTION_LOGIN, Activity.RESULT_CANCELED)
        waitUntil("dismissed") { !dialog.isAdded }
        // Session reports any non-OK result through onSessionOpenFailed; the toast text checked
        // here is what the app shows for that failure.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("카카오 세션 열기 에러"))
        assertEquals(-1, app.appComponent.sharedPref.userId)

        val disclaimer = activity.openFeedsGate().view!!.findViewById<TextView>(R.id.uiview_sign_in_text_disclaimer)
        val text = disclaimer.text as Spanned
        // single picks the one clickable span that starts where the privacy-policy phrase starts,
        // and fails if there is none or more than one; calling onClick directly acts like a tap on
        // that link.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.getSpanStart(it) == text.indexOf("개인정보처리방침") }.onClick(disclaimer)
        activity.waitForDestination(R.id.webViewFragment)
        val page = activity.currentFragment()!!.view!!
        assertTrue(texts(page).contains("개인정보 처리방침"))
        assertEquals("file:///android_asset/privacy.html", shadowOf(page.findViewById<WebView>(R.id.uiview_webview)).lastLoadedUrl)
    }
}
