/*
 * Drives the challenge screen of event 1 through the app's navigation and checks it against the
 * BackendServer's data. openChallenge goes from the feeds screen to the challenge fragment with
 * eventId 1, and hands back the view only once the title is shown. argsAfterTap turns the next
 * destination's arguments into sorted key=value strings, so a test can compare them as a list. The
 * tests cover the header, rank, share and links; joining by picking an image; and, after editing
 * the server's data before launch, the texts for an ended challenge with an unranked look.
 */
package io.welsalio.kuko

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import io.welsalio.kuko.server.BackendServer
import io.welsalio.kuko.server.Challenge
import io.welsalio.kuko.server.Data
import io.welsalio.kuko.server.Feed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import unnamed.ProfileFeedType

/** The challenge screen, its share link, joining it, and the texts that follow rank and end time. */
class ChallengeTest : AppTest() {

    /**
     * A fresh folder for each test; the join test writes the picked PNG into it so the result
     * Intent can point at a real file URI.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Every read or edit of the server's lists in these tests runs inside this lock on the
     * BackendServer object, and the block's value is returned as is.
     */
    private fun <T> server(read: Data.() -> T): T = synchronized(BackendServer) { BackendServer.data.read() }

    private fun openChallenge(): Pair<MainActivity, View> {
        val activity = launch().apply { waitForDestination(R.id.feedsFragment) }
        // Goes straight to event 1's challenge by destination id and argument rather than by
        // tapping through the feeds.
        activity.navHost().navController.navigate(R.id.challengeFragment, bundleOf("eventId" to 1))
        activity.waitForDestination(R.id.challengeFragment)
        val view = activity.currentFragment()!!.requireView()
        // The fragment's view exists before its data arrives, so the title text is waited for
        // before anything reads the view.
        waitUntil("challenge") { "Denim Week" in texts(view) }
        return activity to view
    }

    private fun MainActivity.argsAfterTap(view: View, destination: Int): List<Any?> {
        view.performClick()
        waitForDestination(destination)
        // Keys are sorted, so the list does not depend on bundle order; a hashtag tap, for
        // example, yields [tagId=5].
        return currentFragment()!!.requireArguments().let { args -> args.keySet().sorted().map { "$it=${args.get(it)}" } }
    }

    @Test fun challengeShowsHeaderAndMyRankSharesItsLinkAndOpensFeedsAndTag() {
        signInWithGoogle() // alice, whose look 6 is second in the #denimweek ranking
        val (activity, view) = openChallenge()
        // The rank line is waited for on its own, because it can appear after the rest of the
        // header.
        waitUntil("my rank") { "현재 내 순위는 2위 입니다 🔥" in texts(view) }
        val shown = texts(view)
        assertTrue(shown.containsAll(listOf("4명 참여중", "#denimweek", "참여하기 (4개 참여중)", "Blue jeans again #denimweek")))
        assertTrue(shown.any { Regex("\\d+일 남음").matches(it) })

        // The uploaded-count button shares the challenge: it starts a chooser wrapping a send
        // Intent whose text is the challenge's link, ending in id 1.
        view.all().first { it.id == R.id.uiview_challenge_feeds_uploaded_text_button }.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://welsalio.io/kuko/challenge/1", share.getStringExtra(Intent.EXTRA_TEXT))

        val hashtag = view.all().first { it.id == R.id.uiview_content_button_text }
        assertEquals(listOf("tagId=5"), activity.argsAfterTap(hashtag, R.id.tagFragment))

        // Going back rebuilds the challenge fragment's view, so the view is fetched again and its
        // hashtag is waited for before use.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitForDestination(R.id.challengeFragment)
        val again = activity.currentFragment()!!.requireView()
        waitUntil("challenge again") { "#denimweek" in texts(again) }
        val list = again.findViewById<RecyclerView>(R.id.fragment_challenge_recycler_view)
        // Scrolling near the end of the list brings the ranking tiles into layout; tile 2 then
        // opens the feeds screen for curation 6 at index 1, where card 6 must appear.
        list.scrollToPosition(list.adapter!!.itemCount - 3)
        waitUntil("ranking tiles") { again.all().any { it.id == R.id.uiview_tile_feed_2 } }
        val args = activity.argsAfterTap(again.all().first { it.id == R.id.uiview_tile_feed_2 }, R.id.feedsFragment)
        assertTrue(args.containsAll(listOf("curationId=6", "index=1")))
        activity.waitForCard(6)
    }

    @Test fun joiningPostsThePickedImageWithTheChallengeHashtag() {
        signInWithGoogle("dana@example.com") // dana has no #denimweek look yet
        val (activity, view) = openChallenge()
        waitUntil("join button") { "참여하기 (4개 참여중)" in texts(view) }
        // The join button starts an image pick for a result instead of posting anything itself.
        view.findViewById<View>(R.id.fragment_challenge_text_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // A real 6x8 blue PNG is written so the uploaded bytes can later be decoded and their
        // width compared.
        val png = File(tmp.root, "look.png")
        png.outputStream().use { out ->
            Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // Returning the pick result as a file URI is what starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // A posted feed is recognised by an id above 100, which no seeded feed has; single also
        // fails if more than one was posted.
        waitUntil("posted look") { server { feeds.any { it.id > 100 } } }
        val feed = server { feeds.single { it.id > 100 } }
        // The post belongs to user 4, the signed-in user, and its text is exactly the challenge's
        // hashtag.
        assertEquals(listOf(4, "#denimweek"), listOf(feed.userId, feed.text))
        // the uploaded image is served where the feed points
        val uploaded = URL(feed.imageUrl).readBytes()
        // A decoded width of 6 ties the served image to the bitmap written for the pick.
        assertEquals(6, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width)

        // After posting, the app moves to user 4's feed of posted looks.
        activity.waitForDestination(R.id.feedsFragment)
        val args = activity.currentFragment()!!.requireArguments()
        assertEquals(listOf(ProfileFeedType.POSTED.number, 4), listOf(args.getInt("type"), args.getInt("userId")))
    }

    @Test fun anEndedChallengeAndAnUnrankedLookShowTheirTexts() {
        // Replaces the first challenge with an end time of 1700000000 seconds, which is in the
        // past, keeping its other fields. Also adds feed 99 by user 4 with the hashtag, which the
        // screen then reports as outside the ranking.
        server {
            val c = challenges[0]
            (challenges as MutableList)[0] = Challenge(c.id, c.title, c.headerImageUrl, c.startedAt, 1700000000.0, c.tagId,
                    curationId = c.curationId)
            feeds.add(Feed(id = 99, userId = 4, imageUrl = BackendServer.base + "images/feed4.png", text = "Cuffed #denimweek",
                    createdAt = 1700100000.0))
        }
        signInWithGoogle("dana@example.com")
        val (activity, view) = openChallenge()
        waitUntil("unranked") { "현재 내 순위는 순위권 밖 입니다 🔥" in texts(view) }
        assertTrue(texts(view).containsAll(listOf("종료", "종료된 챌린지입니다")))
        // On an ended challenge, the join button starts no pick; idle lets pending work run before
        // checking that nothing was started.
        view.findViewById<View>(R.id.fragment_challenge_text_button).performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
