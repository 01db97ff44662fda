/*
 * Drives the app's event batching end to end: the test signs in, waits for post-feed-view rows in
 * AnalyticsDbHelper, releases the unique BATCH_SEND_EVENTS work through the WorkManager test
 * driver and reads back what the BackendStandIn logged. The backend is shared by the class and
 * started once; each test gets a fresh AppHost and a test WorkManager. That WorkManager must exist
 * before letWorkManagerRun asks for the test driver, whose result is asserted non-null.
 */
package uk.co.valroro.jobs

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.application.AppModule
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost

/**
 * The events that the app records while it is used (the wall's posts seen) are stored,
 * batched by SendBatchEventsRxWorker once WorkManager's delay has passed, and posted to the
 * configuration's analytics URL; a refused post keeps them for the retry, an accepted one removes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AnalyticsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
        // Runs after the host is prepared and before any sign-in, so the work the app enqueues
        // lands in the test WorkManager, which runs it only when letWorkManagerRun releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration)
    }

    @After
    fun tearDown() {
        host.close()
        db.close()
    }

    /**
     * Opened on first use, by pending(); tearDown closes it after the host.
     */
    private val db by lazy { AnalyticsDbHelper(app) }

    private fun pending() = db.getPendingEvents()

    /** The system's job scheduler runs the queued batch: its initial delay has passed and the network is up. */
    private fun letWorkManagerRun() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Only unfinished entries are released, so the second call releases whatever is still
        // queued after the refused post and leaves finished runs alone.
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("BATCH_SEND_EVENTS").get()
            .filter { !it.state.isFinished }
            .forEach { driver.setInitialDelayMet(it.id); driver.setAllConstraintsMet(it.id) }
    }

    @Test
    fun recordedEventsAreBatchedToTheCollectorAndKeptWhenItRefuses() {
        backend.analyticsDown(true)
        host.signIn()
        host.idleUntil("the wall's posts recorded as seen") { pending().count { it.name == "post-feed-view" } >= 2 }
        val recorded = pending().map { it.id }.toSet()

        letWorkManagerRun()
        host.idleUntil("the refused batch") { backend.requests().any { it == "POST /analytics/events 503" } }
        // The refused post must keep every row recorded before it, e.g. two post-feed-view ids
        // still pending after the 503.
        assertTrue(pending().map { it.id }.containsAll(recorded))

        backend.analyticsDown(false)
        val main = host.signIn()
        // Waits for rows beyond the kept ones: with two kept, at least three must be pending
        // before the batch is released, so the accepted post carries old and new events together.
        host.idleUntil("more posts seen") { pending().size > recorded.size }
        letWorkManagerRun()
        host.idleUntil("the accepted batch") { backend.requests().any { it == "POST /analytics/events 204" } }
        host.idleUntil("the sent rows removed") { pending().isEmpty() }
        val received = backend.analyticsEvents().flatten()
        assertTrue(received.count { it == "post-feed-view" } >= recorded.size)
        assertEquals(setOf(AppModule().provideVersionCode().toString()), backend.analyticsAppVersions().toSet())
        assertEquals(AppHost.MAIN, main.activity.javaClass.name)
    }

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
