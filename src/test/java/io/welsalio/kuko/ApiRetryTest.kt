package io.welsalio.kuko

import android.os.Looper
import io.reactivex.Single
import io.welsalio.kuko.infra.api.ApiException
import io.welsalio.kuko.server.BackendServer
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

class ApiRetryTest : AppTest() {

    private val repository get() = app.appComponent.repository

    @Before fun signInAsAlice() {
        app.appComponent.googleSignInClient
        assertEquals(false, signInWithGoogle())
    }

    /** Waits, without running the main looper, until something was posted to it. */
    private fun waitForMainLooperWork() {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s. Idling here would run the silent sign-in before the
        // test has put the login back.
        while (shadowOf(Looper.getMainLooper()).isIdle) {
            assertTrue("timed out waiting for the main looper", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test fun aRejectedTokenIsRetriedOnceAfterASilentSignIn() {
        // The signed-in request carries alice's credentials
        assertEquals("alice", repository.getMyProfile().blockingGet().name)
        idle()

        // The server forgets the token: the call waits for the silent sign-in (answered on the main
        // thread); the token works again by then, and the retried call succeeds
        val login = BackendServer.data.logins.first { it.userId == 1 }
        BackendServer.data.logins.remove(login)
        val retried = repository.getMyProfile().test()
        // The rejected call has posted its silent sign-in to the main looper and is still pending,
        // so it has no value yet.
        waitForMainLooperWork()
        assertEquals(0, retried.valueCount())
        // The login comes back before the looper runs, so the retried request finds a valid token.
        BackendServer.data.logins.add(login)
        // waitUntil idles the main looper, which answers the silent sign-in and lets the retry go
        // out.
        waitUntil("retried call") { retried.valueCount() == 1 }
        assertEquals("alice", retried.values()[0].name)

        // Rejected again after the silent sign-in: the call fails
        BackendServer.data.logins.remove(login)
        // The second rejection follows a silent sign-in, so it is not retried again and surfaces
        // as an error.
        val rejected = repository.getMyProfile().test()
        waitUntil("rejected call") { rejected.errorCount() == 1 }
        assertEquals("authInvalidAccessTokenError", (rejected.errors()[0] as ApiException).code)
    }

    @Test fun anErrorBodyOfUnknownLengthIsReadToo() {
        // a chunked or compressed body has no length (-1)
        val body = Buffer().writeUtf8("""{"type":"invalidUserId","message":"no such user"}""").asResponseBody(null, -1)
        // applySchedulers must map the HttpException to an ApiException by reading a body whose
        // length is -1.
        val call = app.appComponent.api.applySchedulers(Single.error<Any>(HttpException(Response.error<Any>(400, body)))).test()
        assertTrue(call.awaitTerminalEvent(10, TimeUnit.SECONDS))
        assertEquals("invalidUserId", (call.errors().single() as ApiException).code)
    }

    @Test fun anotherApiErrorFailsWithItsCodeAndNoSilentSignIn() {
        // The main looper never runs here, so a silent sign-in would leave the call hanging
        val call = repository.getProfileByKey("unknownkey").test()
        // awaitTerminalEvent blocks without idling the looper, so only a call that needs no
        // sign-in can finish.
        assertTrue(call.awaitTerminalEvent(10, TimeUnit.SECONDS))
        val error = call.errors().single() as ApiException
        assertEquals("invalidUserId", error.code)
        assertTrue(error.url.endsWith("/profile/unknownkey"))
    }
}
