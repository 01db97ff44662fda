/*
 * Runs RefreshToken against a local TestServer through a Retrofit SessionsApi, scripting first a
 * failing and then a succeeding answer on the same path.
 */
package uk.co.valroro.lib.network

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.testing.TestServer

/**
 * Session keep-alive: a refresh sends the old credentials to /api/v1/sessions/{secret_id}/refresh
 * and yields the server's new token; a failed refresh fails only that call, not the shared
 * refresh pipeline that later refreshes go through.
 */
class RefreshTokenTest {
    private val server = TestServer()

    @After
    fun tearDown() = server.close()

    @Test(timeout = 30_000)
    fun refreshTradesTheOldCredentialsForTheNewTokenAndOutlivesAFailure() {
        val refreshToken = RefreshToken(server.retrofit().create(SessionsApi::class.java))
        val old = AuthenticationToken("sid", null, "sec", "ref")

        // The 401 answer comes first, so the successful second call shows that one failure leaves
        // the same RefreshToken usable. blockingGet rethrows the error, and runCatching turns it
        // into a failure.
        server.on("POST", "/api/v1/sessions/sid/refresh", "{}", code = 401)
        assertTrue(runCatching { refreshToken(old).blockingGet() }.isFailure)

        server.on(
            "POST", "/api/v1/sessions/sid/refresh",
            """{"authentication_token":{"secret_id":"sid2","secret":"sec2","refresh_token":"ref2","expires":"2030-01-01"}}"""
        )
        // The expected token takes the JSON "expires" field as its second constructor argument.
        assertEquals(AuthenticationToken("sid2", "2030-01-01", "sec2", "ref2"), refreshToken(old).blockingGet())
        // The old secret and refresh token travel as query parameters. The message argument prints
        // the actual request line if the prefix check fails.
        assertTrue(server.requests.last(), server.requests.last().startsWith("POST /api/v1/sessions/sid/refresh?secret=sec&refresh_token=ref"))
    }
}
