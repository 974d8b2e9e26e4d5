package io.welsalio.kuko

import androidx.fragment.app.DialogFragment
import app.di.Dependencies
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of every screen. A DialogFragment so that the sign-in dialog can be shown with show(fm, tag);
 * added to a container it behaves as a plain fragment. Loads start once per fragment, so the
 * disposables live until onDestroy.
 */
abstract class BaseFragment : DialogFragment() {
    /**
     * Cleared in onDestroy, not onDestroyView, so a load keeps running while the fragment's view
     * is recreated.
     */
    val disposables = CompositeDisposable()

    val appComponent: Dependencies
        get() = (requireActivity().application as KukoApplication).appComponent

    /**
     * Throws if the fragment is detached or its host is not MainActivity.
     */
    fun hostActivity(): MainActivity = requireActivity() as MainActivity

    override fun onDestroy() {
        // clear() disposes every subscription but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }
}
