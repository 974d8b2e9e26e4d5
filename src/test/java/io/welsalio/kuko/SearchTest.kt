/*
 * Searches from the search screen and checks three things: tag and user hits open their screens,
 * each opened hit is stored in the Room database, and an empty query lists the stored ones.
 * Deleting a stored user removes it from the list and from the database. search sets the query on
 * the current SearchFragment. page waits for the child fragment of a type to have a RecyclerView
 * as its view. row polls that list's children for one whose text starts with a string. Database
 * reads run on the io scheduler and block for the result.
 */
package io.welsalio.kuko

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.search.tag.SearchTagFragmentHolder
import app.search.user.SearchFragmentHolder
import io.reactivex.schedulers.Schedulers
import io.welsalio.kuko.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search tags and users, recents kept in Room, a saved user deleted. */
class SearchTest : AppTest() {

    private fun MainActivity.search(query: String): SearchFragment {
        waitForDestination(R.id.searchFragment)
        val search = currentFragment() as SearchFragment
        search.requireView().findViewById<EditText>(R.id.uiview_search_bar_edit).setText(query)
        return search
    }

    /**
     * reified keeps T at runtime, so the is-check can find the child fragment of that class.
     */
    private inline fun <reified T> SearchFragment.page(): RecyclerView {
        var page: RecyclerView? = null
        waitUntil("page ${T::class.simpleName}") {
            page = childFragmentManager.fragments.find { it is T }?.view as? RecyclerView
            page != null
        }
        return page!!
    }

    /** The row of [page] showing [text], once shown. */
    private fun row(page: RecyclerView, text: String): View {
        var row: View? = null
        waitUntil("row '$text'") {
            // Only children laid out at the time are searched; startsWith lets "bob" match a row
            // whose text begins with that name.
            row = (0 until page.childCount).map { page.getChildAt(it) }.find { texts(it).any { t -> t.startsWith(text) } }
            row != null
        }
        return row!!
    }

    /**
     * All texts of the laid-out rows, flattened into one list.
     */
    private fun rows(page: RecyclerView) = (0 until page.childCount).flatMap { texts(page.getChildAt(it)) }

    /**
     * A getter, so each use reads the database from the current app component.
     */
    private val db get() = app.appComponent.repository.database

    @Test fun foundTagsAndUsersOpenAndAreSavedAndASavedUserCanBeDeleted() {
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.navHost().navController.navigate(R.id.searchFragment)

        // a tag: saved, then its screen
        var search = activity.search("stree")
        row(search.page<SearchTagFragmentHolder>(), "#street").performClick()
        activity.waitForDestination(R.id.tagFragment)
        assertEquals(2, activity.currentFragment()!!.requireArguments().getInt("tagId"))
        // The tag is stored by name without the "#", and it is stored only once it has been
        // opened.
        assertEquals(listOf("street"), db.tagDao().getAllTags().subscribeOn(Schedulers.io()).blockingGet().map { it.name })

        // a user: saved, then the profile
        activity.onBackPressed()
        search = activity.search("bo")
        // Item 1 of the pager is the user results page.
        search.requireView().findViewById<ViewPager>(R.id.search_view_pager).currentItem = 1
        row(search.page<SearchFragmentHolder>(), "bob").performClick()
        activity.waitForDestination(R.id.profileFragment)
        assertEquals(2, activity.currentFragment()!!.requireArguments().getInt("userId"))
        // subscribeOn moves the query off the main thread, where Room rejects queries by default.
        assertEquals(listOf(2), db.userDao().getAllUsers().subscribeOn(Schedulers.io()).blockingGet().map { it.id })

        // an empty query lists the saved ones; deleting bob removes him
        activity.onBackPressed()
        search = activity.search("")
        // With an empty query the stored tag is listed again, as "#street".
        row(search.page<SearchTagFragmentHolder>(), "#street")
        val users = search.page<SearchFragmentHolder>()
        row(users, "bob").findViewById<View>(R.id.uiview_search_user_item_delete).performClick()
        // Polls because the list updates after the delete rather than at once.
        waitUntil("bob gone from the list") { !rows(users).contains("bob") }
        assertTrue(db.userDao().getAllUsers().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
    }
}
