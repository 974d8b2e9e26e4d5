package app.signin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.crashlytics.android.Crashlytics
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.SIGN_IN_CANCELLED
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.kakao.auth.AuthType
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.util.exception.KakaoException
import unnamed.IdentityProvider
import app.util.toast
import io.welsalio.kuko.BaseFragment
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiIntent
import io.welsalio.kuko.ui.contents.ContentsFragment
import io.welsalio.kuko.ui.feeds.FeedsFragment
import io.welsalio.kuko.ui.webview.WebViewFragment

/**
 * Sign-in dialog offering Kakao, Facebook and Google sign-in
 *
 * @property bus UiView bus connecting [SignInView] with this fragment
 *
 * @see androidx.fragment.app.DialogFragment
 * @see SignInView
 */
@SuppressLint("CheckResult")
class SignInDialogFragment : BaseFragment() {

    /**
     * Event bus to deliver and receive [UiIntent] events
     *
     * @see io.welsalio.kuko.arch.Bus
     * @see UiIntent
     */
    private val bus = Bus(this)

    init {
        // Handles the intents posted by SignInView
        bus.observe().subscribe { uiAction: Any ->
            when (uiAction) {
                is SignInIntent.GoogleClicked -> {
                    // The request code here must stay equal to the one checked in
                    // onActivityResult.
                    startActivityForResult(googleSignInClient.signInIntent, 234)
                }
                is SignInIntent.FacebookClicked -> {
                    // Only the "email" read permission is requested; the result reaches the
                    // callback registered in onResume.
                    facebookLoginManager.logInWithReadPermissions(
                        this,
                        listOf("email")
                    )
                }
                is SignInIntent.KakaoClicked -> {
                    // The session reports its outcome through sessionCallback, which is attached
                    // only between onResume and onPause.
                    Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, this)
                }
                is SignInIntent.CancelClicked -> {
                    dismiss()
                }
                is SignInIntent.PrivacyClicked -> {
                    // The web view type is passed unchanged to the parent fragment.
                    openPolicy(contentType = WebViewFragment.WEBVIEW_TYPE_PRIVACY)
                }
                is SignInIntent.TermsClicked -> {
                    openPolicy(contentType = WebViewFragment.WEBVIEW_TYPE_TERMS)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Register the callbacks receiving the sign-in results
        facebookLoginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                login(IdentityProvider.IDENTITY_PROVIDER_FACEBOOK)
            }

            override fun onCancel() {
                dismiss()
            }

            override fun onError(error: FacebookException) {
                Crashlytics.logException(error)
                dismiss()
            }
        })
        // Paired with removeCallback in onPause, so Kakao outcomes are delivered only while the
        // fragment is resumed.
        Session.getCurrentSession().addCallback(sessionCallback)

        // Keep the dialog open on outside touches
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onPause() {
        super.onPause()
        // The dialog is hidden rather than dismissed, so it stays attached while another activity
        // handles sign-in.
        dialog?.hide()
        disposables.clear()
        // Without this removal the shared Kakao session would keep a reference to this fragment
        // after it stops being resumed.
        Session.getCurrentSession().removeCallback(sessionCallback)
    }

    /**
     * Applies the sign-in dialog style
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     *
     * @see androidx.fragment.app.DialogFragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SignInDialog)
    }

    /**
     * Dispatches activity results to the Facebook, Google and Kakao SDKs
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing identify who this
     *                    result came from
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An intent which can return result data to the caller (various data
     *             can be attached to Intent "extras").
     *
     * @see com.facebook.CallbackManager
     * @see Activity.onActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager first, which handles only its own
        // request codes, so Google and Kakao results pass through unaffected.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)

        // 234 must match the request code passed to startActivityForResult for the Google click;
        // results with any other code skip the Google branch.
        if (requestCode == 234) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult either returns the account or throws ApiException; the account is not
                // kept here, and login receives only the provider.
                task.getResult(ApiException::class.java)
                login(IdentityProvider.IDENTITY_PROVIDER_GOOGLE)
            } catch (e: ApiException) {
                // Cancelled, network, internal and developer errors all end by dismissing the
                // dialog; any other status code is rethrown out of onActivityResult.
                when {
                    e.statusCode == SIGN_IN_CANCELLED -> {
                        dismiss()
                    }
                    e.statusCode == CommonStatusCodes.NETWORK_ERROR -> {
                        context.toast("네트워크 에러")
                        dismiss()
                    }
                    e.statusCode == CommonStatusCodes.INTERNAL_ERROR -> {
                        Log.e("SignInDialogFragment", "CommonStatusCodes.INTERNAL_ERROR")
                        Crashlytics.logException(e)
                        context.toast("내부 에러")
                        dismiss()
                    }
                    e.statusCode == CommonStatusCodes.DEVELOPER_ERROR -> {
                        Log.e("SignInDialogFragment", "CommonStatusCodes.DEVELOPER_ERROR")
                        Crashlytics.logException(e)
                        context.toast("개발자 에러")
                        dismiss()
                    }
                    else -> {
                        throw e
                    }
                }
            }
        }

        // Kakao's activity result handler
        view!!.post {
            try {
                // Called for every request code, including 234, so the Kakao session decides on
                // its own whether the result belongs to it.
                Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)
            } catch (e: KakaoException) {
                Crashlytics.logException(e)
                context.toast("카카오 로그인 에러: ${e.message}")
                dismiss()
            }
        }
    }

    /**
     * Facebook login manager and the callback manager receiving its results
     *
     * @see com.facebook.internal.CallbackManagerImpl
     */
    private val facebookLoginManager by lazy { LoginManager.getInstance() }
    private val facebookCallbackManager by lazy { CallbackManager.Factory.create()  }

    /**
     * Google oauth instance, one client needs for oauth request
     *
     * @see com.google.android.gms.auth.api.signin.GoogleSignInClient
     */
    private val googleSignInClient by lazy {
        // Resolved on first use, so it must not be touched before the fragment is attached to its
        // host activity.
        hostActivity().googleSignInClient
    }

    /**
     * Callback hooks Kakao response
     *
     * @see com.kakao.auth.ISessionCallback
     */
    private val sessionCallback = object : ISessionCallback {
        override fun onSessionOpenFailed(exception: KakaoException?) {
            // A null exception shows nothing and leaves the dialog open.
            if (exception != null) {
                Crashlytics.logException(exception)
                context.toast("카카오 세션 열기 에러: ${exception.message}")
                dismiss()
            }
        }

        override fun onSessionOpened() {
            login(IdentityProvider.IDENTITY_PROVIDER_KAKAO)
        }
    }

    private fun openPolicy(contentType: Int) {
        // Only FeedsFragment and ContentsFragment parents handle policies; with any other parent,
        // or none, the click does nothing.
        val fragment = parentFragment
        when (fragment) {
            is FeedsFragment -> fragment.onSignInLinkClicked(contentType)
            is ContentsFragment -> fragment.onSignInLinkClicked(contentType)
        }
    }

    /**
     * Login delegates the request for proper business handler
     */
    fun login(identityProvider: IdentityProvider) {
        // As with openPolicy, the identity provider is dropped unless the parent is FeedsFragment
        // or ContentsFragment.
        val fragment = parentFragment
        when (fragment) {
            is FeedsFragment -> fragment.onIdpSignInSuccess(identityProvider)
            is ContentsFragment -> fragment.onIdpSignInSuccess(identityProvider)
        }
    }

    /**
     * Override fragment creation callback, creates SignInView
     *
     * @param inflater Inflater which can return Fragment class's layout
     * @param container Required container view, if non-null, this is the parent view
     *                  that the fragment's UI should be attached to.
     *                  The fragment should not add the view itself, but this can be
     *                  used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being
     *                           re-constructed from a previous saved state as given here.
     * @return the fragment's UI, if this fragment has one.
     *
     * @see SignInView
     * @see androidx.fragment.app.Fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_sign_in, container, false) as FrameLayout

        // SignInView inflates its layout into this FrameLayout and wires its clicks to the bus
        // during construction; the FrameLayout is returned as the fragment's view.
        return with (SignInView(view, bus)) {
            view
        }
    }
}
