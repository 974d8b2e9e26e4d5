package io.welsalio.kuko

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomnavigation.BottomNavigationView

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
        hideNavigation()
    }

    fun showNavigation() {
        bottomNavigation.visibility = View.VISIBLE
    }

    fun hideNavigation() {
        bottomNavigation.visibility = View.GONE
        supportActionBar?.hide()
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    fun onOwnProfileShown() = showNavigation()

    fun onOtherProfileShown() = hideNavigation()
}
