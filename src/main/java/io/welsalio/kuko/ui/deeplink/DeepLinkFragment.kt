package io.welsalio.kuko.ui.deeplink

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.content.deeplink.ArgumentsBundleProvider
import app.content.deeplink.DeepLinkErrorConsumer
import app.content.deeplink.DeepLinkFragmentArgs
import app.content.deeplink.DeepLinkFragmentDirections
import app.content.deeplink.DeepLinkFragmentArgsProvider
import app.content.deeplink.DeepLinkUserIdConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.welsalio.kuko.BaseFragment

/**
 * Target of the user share link: resolves paramStr (the user's search key) to a user id and opens
 * that profile; an unknown user is told with a toast and the screen is closed.
 */
@SuppressLint("CheckResult")
class DeepLinkFragment : BaseFragment() {

    val navArgsLazy = NavArgsLazy(DeepLinkFragmentArgs::class, ArgumentsBundleProvider(this))

    private val deepLinkFragmentArgs by lazy(DeepLinkFragmentArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so the lookup runs once per fragment even if its view is recreated.
        // An unknown key ends in DeepLinkErrorConsumer.
        disposables.add(appComponent.repository.getProfileByKey(deepLinkFragmentArgs.paramStr)
            .map { it.id }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeepLinkUserIdConsumer(this, -1), DeepLinkErrorConsumer(this)))
    }

    companion object {
        /**
         * Leaves through the splash screen.
         */
        fun close(fragment: DeepLinkFragment) {
            fragment.findNavController().navigate(DeepLinkFragmentDirections.actionToSplashFragment())
        }
    }
}
