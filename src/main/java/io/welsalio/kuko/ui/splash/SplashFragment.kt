/*
 * Starts one request when its view is created and turns the outcome into navigation. With an
 * identity provider number in its arguments it signs in through appComponent.auth; otherwise it
 * calls checkConnection on the server. Success posts a SplashNavigator to the root view, with 0
 * for a new user and 1 otherwise. Any error shows a dialog that cannot be cancelled, whose two
 * buttons hand 0 or 1 to SplashDialogListener. Both requests are held in disposables and deliver
 * on the main thread.
 */
package io.welsalio.kuko.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import app.client.core.ui.splash.SplashHost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.R
import unnamed.IdentityProvider
import unnamed.SplashDialogListener
import unnamed.SplashNavigator

/**
 * Start screen. After an identity provider sign-in it signs in to the backend and goes on to
 * onboarding (new user) or the feeds; otherwise it checks the server and goes on to the feeds.
 */
@SuppressLint("CheckResult")
class SplashFragment : SplashHost() {

    private val splashFragmentArgs by navArgs<SplashFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostActivity().hideNavigation()
        root = inflater.inflate(R.layout.fragment_splash, container, false)

        // -1 is the SplashFragmentArgs default when no provider was passed. Any other number goes
        // through IdentityProvider.forNumber, which gives null outside 0 to 3.
        if (splashFragmentArgs.identityProvider != -1) {
            disposables.add(appComponent.auth.signIn(IdentityProvider.forNumber(splashFragmentArgs.identityProvider))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isNewUser -> root.post(SplashNavigator(if (isNewUser) 0 else 1, this)) },
                    { showServerDialog() }))
        } else {
            val api = appComponent.api
            // Only success or failure matters here; the response value is ignored.
            disposables.add(api.applySchedulers(api.retrofitApi.checkConnection())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ root.post(SplashNavigator(1, this)) }, { showServerDialog() }))
        }
        return root
    }

    /**
     * setCancelable(false) keeps the dialog up until one of its two buttons is pressed.
     */
    private fun showServerDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("서버에 연결할 수 없습니다.")
            .setCancelable(false)
            .setPositiveButton("건너뛰기", SplashDialogListener(0, this))
            .setNegativeButton("종료", SplashDialogListener(1, this))
            .show()
    }

    companion object {
        /**
         * Posts the same SplashNavigator(1, ...) as a successful server check. It goes through
         * root.post, so it runs after the current main-thread message.
         */
        @JvmStatic
        fun onSkipClicked(fragment: SplashFragment) {
            fragment.root.post(SplashNavigator(1, fragment))
        }
    }
}
