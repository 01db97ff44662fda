/*
 * Fills the analytics SQLite table through AnalyticsDbHelper and runs SendBatchEvents against a
 * TestServer that serves both the configuration and the events endpoint. It then inspects the
 * recorded POSTs and the rows that remain. The configuration call supplies the URL that events are
 * posted to. AnalyticsPacket.Factory stamps each packet with the bundled app id and the user id.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.testing.TestServer

/**
 * Batched analytics: events wait in SQLite, go to the configured analytics URL in packets of at
 * most 256 KB, and leave the database only once their packet is accepted; events older than 90
 * days are dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendBatchEventsTest {
    private val server = TestServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = AnalyticsDbHelper(app)
    private val bundled = object : GetBundledConfiguration {
        override fun invoke() = Single.just(BundledConfiguration("app-id", freeApplication = false, forcePremium = false))
    }
    private val getUserId = object : GetUserId {
        override fun invoke() = Single.just("user-1")
    }
    private val sendBatchEvents = SendBatchEvents(
        server.retrofit(), NetworkGetConfiguration(server.retrofit()), AnalyticsPacket.Factory(app, bundled, getUserId), db
    )

    @After
    fun tearDown() = server.close()

    /**
     * Builds an event whose single property holds size characters, so size sets the event's weight
     * in a packet; at defaults to now.
     */
    private fun event(id: String, at: Long = System.currentTimeMillis(), size: Int = 1) =
        EventDto(id, mapOf("text" to "x".repeat(size)), at, "screen_view")

    /**
     * Counts the rows still waiting in the entry table, which is how the tests see what was
     * deleted.
     */
    private fun rows() = db.readableDatabase.rawQuery("SELECT COUNT(*) FROM entry", null).use { it.moveToFirst(); it.getInt(0) }

    private fun posts() = server.requests.filter { it.startsWith("POST /events") }

    @Test
    fun acceptedPacketsAreDeletedAndOldEventsDropped() {
        server.on("GET", "/api/v1/configuration", """{"analytics":{"url":"${server.url}/events"}}""")
        server.on("POST", "/events", "{}")
        // Two 150 KB events together exceed the 256 KB limit, so they cannot share a packet; with
        // the 60 small events added, the run makes exactly two POSTs.
        db.addEvent(event("big-1", size = 150 * 1024))
        db.addEvent(event("big-2", size = 150 * 1024))
        (1..60).forEach { db.addEvent(event("e$it")) }
        // An event exactly 90 days old counts as expired: it is never sent, yet its row is gone
        // after the run.
        db.addEvent(event("old", at = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90)))

        sendBatchEvents().blockingAwait()

        assertEquals(2, posts().size)
        // e60 appears in exactly one packet, so no event is sent twice.
        assertEquals(1, posts().count { "\"user_id\":\"user-1\"" in it && "\"app_id\":\"app-id\"" in it && "\"id\":\"e60\"" in it })
        assertEquals(0, posts().count { "\"id\":\"old\"" in it })
        assertEquals(0, rows())
    }

    @Test
    fun eventsStayForTheNextRunWhenTheServerFails() {
        server.on("GET", "/api/v1/configuration", """{"analytics":{"url":"${server.url}/events"}}""")
        db.addEvent(event("e1"))

        server.on("POST", "/events", "{}", code = 500)
        sendBatchEvents().blockingAwait() // a server error still ends the run normally
        // The event is not deleted, because its packet was not accepted.
        assertEquals(listOf("e1"), db.getPendingEvents().map { it.id })

        server.on("POST", "/events", "{}", code = 400)
        // A 400, unlike a 500, makes the Completable fail, and the event is still kept.
        assertEquals(true, runCatching { sendBatchEvents().blockingAwait() }.isFailure)
        assertEquals(listOf("e1"), db.getPendingEvents().map { it.id })
    }
}
