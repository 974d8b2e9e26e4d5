package io.welsalio.kuko

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    @Test fun guestStartGoesFromSplashToTheFeeds() {
        val activity = launch()
        activity.waitForDestination(R.id.feedsFragment)
        assertEquals(R.id.feedsFragment, activity.currentDestination())
    }
}
