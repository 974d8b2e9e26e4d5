package io.welsalio.kuko

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.util.DpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ProfileFeedType

/**
 * The single activity: the action bar, the navigation host on nav_graph and the bottom navigation
 * (home, feeds, notifications, profile). Sub-screens hide the bottom navigation and the action bar
 * and show their own app bar.
 */
class MainActivity : AppCompatActivity() {

    val googleSignInClient: GoogleSignInClient
        get() = (application as KukoApplication).appComponent.googleSignInClient

    private val bottomNavigation: BottomNavigationView
        get() = findViewById(R.id.bottom_navigation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation.setupWithNavController(findNavController(R.id.nav_host_fragment))
        // Screens start with no bottom navigation and no action bar. A screen that wants them
        // calls showNavigation or showToolbar.
        hideNavigation()
    }

    fun showNavigation() {
        bottomNavigation.visibility = View.VISIBLE
    }

    fun hideNavigation() {
        bottomNavigation.visibility = View.GONE
        // showNavigation does not bring the action bar back; only showToolbar does.
        supportActionBar?.hide()
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    fun onOwnProfileShown() = showNavigation()

    fun onOtherProfileShown() = hideNavigation()

    /**
     * Holds the tag from joinChallenge until the picker returns, since the result carries only the
     * image uri.
     */
    private var hashTagName = ""

    /**
     * Joins a challenge: the picked image is uploaded and posted as a new feed whose text carries
     * the hashtag, then the user's posted feeds are shown.
     */
    fun joinChallenge(hashTagName: String) {
        this.hashTagName = hashTagName
        // The result comes back in onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a result without a uri is ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || uri == null) return
        val bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
        val appComponent = (application as KukoApplication).appComponent
        // The feed text is just the tag with a leading "#". For example, "running" posts
        // "#running".
        appComponent.repository.postFeed(bitmap, "#$hashTagName")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After the upload, opens the signed-in user's posted feeds at the first item.
                findNavController(R.id.nav_host_fragment).navigate(R.id.feedsFragment, Bundle().apply {
                    putInt("type", ProfileFeedType.POSTED.number)
                    putInt("userId", appComponent.sharedPref.userId)
                    putInt("index", 0)
                })
            }, { DpUtils.showToast(this, "업로드에 실패했습니다") })
    }

    companion object {
        /**
         * Matched in onActivityResult, so no other request of this activity may use the same code.
         */
        const val REQUEST_PICK_IMAGE = 531
    }
}
