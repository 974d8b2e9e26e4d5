/*
 * Drives the profile form in two cases: a new Google user reaching onboarding, and alice editing
 * her own profile. The checks cover the nickname check message, whether save is enabled, and what
 * the backend stores. newUserForm signs in a fresh email, waits for the feeds and navigates to
 * onboarding. nickname types a name and waits for a given check message. pickBirthday opens the
 * date picker, sets a date and confirms. Picking an image is stubbed with Robolectric: a gallery
 * resolves the pick intent, the permission result is granted, and the result carries a file Uri.
 */
package io.welsalio.kuko

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Onboarding of a new user and the profile edit of an existing one. */
class OnBoardingTest : AppTest() {

    /**
     * The two check messages the form shows under the nickname; "taken" is also the answer for a
     * blank name.
     */
    private val taken = "이미 사용 중인 닉네임입니다"
    private val free = "사용 가능한 닉네임입니다"

    /**
     * Reads the stored user under the BackendServer lock; first throws if no user has the id.
     */
    private fun user(id: Int): User = synchronized(BackendServer) { BackendServer.data.users.first { it.id == id } }

    /** A new Google user on the onboarding form. */
    private fun newUserForm(): Pair<MainActivity, View> {
        // Fails the test at once if the sign-in with the new email did not succeed.
        assertTrue(signInWithGoogle("newbie@example.com"))
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.navHost().navController.navigate(R.id.onBoardingFragment)
        activity.waitForDestination(R.id.onBoardingFragment)
        return activity to activity.currentFragment()!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.nickname(name: String, answer: String) {
        findViewById<EditText>(R.id.uiview_profile_edit_nickname).setText(name)
        // Waits for an exact match, so waiting for "" also works for a cleared field.
        waitUntil("'$answer' for '$name'") { text(R.id.uiview_profile_edit_nickname_check) == answer }
    }

    private fun View.pickBirthday(year: Int, month: Int, day: Int) {
        findViewById<View>(R.id.uiview_profile_edit_birthday).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0: month 4 is shown as "2000.5.6" and stored as birthMonth 5,
        // and month 0 is January.
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle lets the form take the picked date before the text or save state is checked.
        idle()
    }

    @Test fun aNewUserFillsTheFormAndSavesThenGoesToTheFeeds() {
        val (activity, form) = newUserForm()
        val save = form.findViewById<View>(R.id.uiview_profile_edit_save)
        form.nickname("bob", taken)
        // A taken nickname keeps save disabled.
        assertFalse(save.isEnabled)
        form.nickname("newbie", free)

        // image: a gallery is there, the permission is granted, the picker answers
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Pick" } })
        form.findViewById<View>(R.id.uiview_profile_edit_image).performClick()
        val permission = shadowOf(activity).lastRequestedPermission
        // Answers the permission request the image tap made, as granted, so the form goes on to
        // start the picker.
        activity.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // A real PNG from the app's sources, so decoding it yields a bitmap.
        val png = Uri.fromFile(File("src/main/res/drawable/ic_default_profilepic.png").absoluteFile)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(png))
        // The image view shows a BitmapDrawable only after the returned file is decoded.
        waitUntil("picked image") { form.findViewById<ImageView>(R.id.uiview_profile_edit_image).drawable is BitmapDrawable }

        form.findViewById<View>(R.id.uiview_profile_edit_female).performClick()
        // With a free nickname, an image and a gender set but no birthday, save is still disabled.
        assertFalse(save.isEnabled)
        form.pickBirthday(2000, 4, 6)
        assertEquals("2000.5.6", form.text(R.id.uiview_profile_edit_birthday))
        form.findViewById<EditText>(R.id.uiview_profile_edit_introduction).setText("Hi there")
        // With nickname, image, gender, birthday and introduction all set, save is enabled.
        assertTrue(save.isEnabled)
        save.performClick()

        activity.waitForDestination(R.id.feedsFragment)
        // The new user's id is read from the app's shared preferences.
        user(app.appComponent.sharedPref.userId).run {
            assertEquals(listOf("newbie", "Hi there", "newbie"), listOf(name, description, searchKey))
            // Gender 2 follows from the female button; the month is stored one above the picker's
            // 4.
            assertEquals(listOf(2, 2000, 5, 6), listOf(gender, birthYear, birthMonth, birthDay))
            // The picked image is uploaded, so its URL lies under the server's uploads path.
            assertTrue(imageUrl, imageUrl.startsWith(BackendServer.base + "uploads/"))
        }
    }

    @Test fun aBlankOrClearedNicknameDisablesSave() {
        val (_, form) = newUserForm()
        val save = form.findViewById<View>(R.id.uiview_profile_edit_save)
        form.findViewById<View>(R.id.uiview_profile_edit_male).performClick()
        // No image is picked in this test, yet save becomes enabled once the nickname is free.
        form.pickBirthday(1990, 0, 1)
        form.nickname("newbie", free)
        assertTrue(save.isEnabled)
        // blank: the server finds it unusable
        form.nickname("   ", taken)
        assertFalse(save.isEnabled)
        // cleared: nothing to check, nothing shown
        form.nickname("", "")
        // No message appears to wait for, so the test idles about 600 ms, 30 times 20 ms, to let
        // any late check land before asserting that the field is still empty.
        repeat(30) { idle(); Thread.sleep(20) }
        assertEquals("", form.text(R.id.uiview_profile_edit_nickname_check))
        assertFalse(save.isEnabled)
    }

    @Test fun profileEditPrefillsTheOwnProfileAndSavesIt() {
        signInWithGoogle()
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profileFragment
        activity.waitForDestination(R.id.profileFragment)
        val header = activity.currentFragment()!!.requireView()
        waitUntil("header") { texts(header).contains("alice") }
        header.findViewById<View>(R.id.uiview_profile_header_button_edit).performClick()
        activity.waitForDestination(R.id.onBoardingFragment)
        val form = activity.currentFragment()!!.requireView()
        // The own nickname checks as free, not as taken.
        waitUntil("own nickname checked") { form.text(R.id.uiview_profile_edit_nickname_check) == free }
        assertEquals("alice", form.text(R.id.uiview_profile_edit_nickname))
        assertEquals("Minimal looks, every day.", form.text(R.id.uiview_profile_edit_introduction))
        // Shows the stored month as is: birthMonth 3 is displayed as "1996.3.14".
        assertEquals("1996.3.14", form.text(R.id.uiview_profile_edit_birthday))
        assertTrue(form.findViewById<CheckBox>(R.id.uiview_profile_edit_age_public).isChecked)

        form.findViewById<EditText>(R.id.uiview_profile_edit_introduction).setText("Denim all week.")
        form.findViewById<View>(R.id.uiview_profile_edit_save).performClick()
        activity.waitForDestination(R.id.profileFragment)
        waitUntil("header shows the new introduction") { texts(activity.currentFragment()!!.view).contains("Denim all week.") }
        user(1).run {
            assertEquals(listOf("alice", "Denim all week."), listOf(name, description))
            assertEquals(listOf(2, 1996, 3, 14), listOf(gender, birthYear, birthMonth, birthDay))
            // Saving without picking an image keeps the existing image URL.
            assertEquals(BackendServer.base + "images/user1.png", imageUrl)
        }
    }
}
