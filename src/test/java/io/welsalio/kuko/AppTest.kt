package io.welsalio.kuko

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feeds.FeedsAdapterComponent
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import io.welsalio.kuko.server.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.IdentityProvider

/**
 * Base of the app tests: the backend stand-in runs for the whole class and is reset to its seed
 * before each test; the app runs from MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
abstract class AppTest {

    companion object {
        /**
         * The server is started once per class; resetServer restores its seed before each test.
         */
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    @Before fun resetServer() {
        BackendServer.reset()
        // LoginManager state outlives a test, so each test starts logged out there.
        LoginManager.getInstance().logOut()
    }

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /** Destroys what [launch] built, so a response still on its way is disposed with its fragment, not laid out in the next test. */
    @After fun destroyActivities() {
        // Skips activities the test has already destroyed. The idle afterwards lets their
        // disposals run.
        controllers.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        idle()
    }

    val app: KukoApplication get() = RuntimeEnvironment.getApplication() as KukoApplication

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while other threads (OkHttp, Room, Glide) work, until [done] holds. */
    fun waitUntil(what: String = "condition", seconds: Int = 10, done: () -> Boolean) {
        // With the default 10 seconds this gives a 10_000 ms deadline.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Idles before checking, so work that is already posted runs even when the wait
            // starts.
            idle()
            if (done()) return
            // The deadline is checked after done(), so a condition met on the last pass still
            // passes.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    /** Runs [block] with the backend stopped, as when the network is down; the backend comes back, reset to its seed. */
    fun offline(block: () -> Unit) {
        BackendServer.stop()
        // finally restarts the backend even when block throws, so later tests in the class still
        // have one.
        try { block() } finally { BackendServer.start() }
    }

    /** Runs [action] and waits until it has shown the network error toast [times] times. */
    fun showsNetworkError(times: Int = 1, action: () -> Unit) {
        // Counts from the toasts already shown. Exactly times more must appear; an extra toast
        // makes the wait time out.
        val shown = ShadowToast.shownToastCount()
        action()
        waitUntil("network error") { ShadowToast.shownToastCount() == shown + times && ShadowToast.getTextOfLatestToast() == "네트워크 에러" }
    }

    /** Signs in through the app's own Auth as the seeded Google user with [email]. */
    fun signInWithGoogle(email: String = "alice@example.com"): Boolean {
        app.appComponent.googleSignInClient // GoogleSignIn keeps the account in the client's storage
        // Hands GoogleSignIn the email so the account is stored before Auth reads it.
        GoogleSignIn.getSignedInAccountFromIntent(Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email))
        idle()
        // the FCM token arrives on the main looper: wait while idling it, not blocking it
        val signIn = app.appComponent.auth.signIn(IdentityProvider.IDENTITY_PROVIDER_GOOGLE).test()
        // assertNoErrors inside the wait fails at once on a sign-in error instead of waiting out
        // the deadline.
        waitUntil("sign-in") { signIn.assertNoErrors().valueCount() == 1 }
        return signIn.values()[0]
    }

    fun launch(intent: Intent? = null): MainActivity {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // Recorded before setup, so destroyActivities tears it down even if setup throws.
        controllers += controller
        return controller.setup().get().also { idle() }
    }

    /** Launches the app and waits until the main feed has its first two pages (the second follows at once). */
    fun launchFeeds(): MainActivity = launch().apply {
        waitForDestination(R.id.feedsFragment)
        val list = currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        waitUntil("two pages") { (list.adapter as FeedsAdapterComponent).feeds.size == 10 }
    }

    fun MainActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun MainActivity.currentDestination(): Int? = navHost().navController.currentDestination?.id

    fun MainActivity.currentFragment(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    fun MainActivity.waitForDestination(id: Int) =
        waitUntil("destination ${resources.getResourceEntryName(id)}") { currentDestination() == id && currentFragment()?.view != null }

    /** Waits until the feeds screen shown now stands at the card of feed [feedId]. */
    fun MainActivity.waitForCard(feedId: Int) {
        val list = currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.fragment_feeds_recycler_view)
        waitUntil("card of feed $feedId") {
            // Before anything is laid out the position is -1, and getOrNull turns that into no
            // match.
            val position = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            (list.adapter as FeedsAdapterComponent).feeds.getOrNull(position)?.id == feedId
        }
    }

    /** Every text shown under [view] (visible views only). */
    fun texts(view: View?): List<String> = when {
        // A hidden group hides its whole subtree, so none of its children's texts are listed.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** This view and every view under it. */
    fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())
}
