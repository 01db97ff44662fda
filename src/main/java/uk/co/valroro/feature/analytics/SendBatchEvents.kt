/*
 * Uploads analytics events stored in the local database to a URL taken from configuration. invoke
 * reads the URL and the pending events, and the factory builds a packet from them. sendBatches
 * then splits the packet into chunks and posts them all at once through the Retrofit Api. Each
 * chunk deletes its own events after it is posted, and outdated events are pruned only after every
 * chunk completes.
 */
package uk.co.valroro.feature.analytics

import io.reactivex.Completable
import io.reactivex.Maybe
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import javax.inject.Inject

class SendBatchEvents @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
    private val analyticsPacketFactory: AnalyticsPacket.Factory,
    private val db: AnalyticsDbHelper
) {
    private val api: Api = retrofit.create()

    /**
     * When there is no analytics URL, the Maybe is empty and this completes without touching the
     * database; errors are logged and still passed downstream.
     */
    operator fun invoke(): Completable = analyticsUrl()
        .flatMapCompletable { url ->
            val pendingEvents = db.getPendingEvents()
            if (pendingEvents.isEmpty()) {
                Timber.i("No events to sync")
                Completable.complete()
            } else {
                analyticsPacketFactory.create(pendingEvents)
                    .flatMapCompletable { packet ->
                        sendBatches(db, packet, url)
                    }
                    .doOnComplete {
                        // Runs only when every chunk completes, so one failing chunk skips this
                        // pruning.
                        db.removeOutdatedEvents()
                    }
            }
        }
        .doOnError { e -> Timber.e(e, "Failed to send analytics events") }

    /**
     * Emits nothing when the configuration has no analytics URL, and errors if the configuration
     * stream ends without emitting.
     */
    private fun analyticsUrl(): Maybe<String> = getConfiguration()
        .firstOrError()
        .flatMapMaybe { configuration ->
            Maybe.fromCallable { configuration.analytics?.url }
        }

    private fun sendBatches(
        db: AnalyticsDbHelper,
        packet: AnalyticsPacket,
        url: String
    ): Completable {

        val chunks = packet.chunkBySize()

        Timber.i("Prepare to send ${chunks.size} chunks of events")

        val completables = chunks.map { chunk ->
            val description = "chunk with events=${chunk.events.size}"
            api.send(url, chunk)
                .doOnSubscribe { Timber.i("Sending $description") }
                .doOnComplete { Timber.i("Finished sending up $description") }
                .doOnComplete {
                    db.removeEventsByIds(
                        chunk.events.map { it.id }
                    )
                    Timber.i("Finished cleaning up $description")
                }
                // A server error (HTTP 500) counts as a completed send
                .onErrorResumeNext { e ->
                    if (e is HttpException && e.code() == 500) {
                        // The deleting doOnComplete sits above this step, so a chunk rejected with
                        // 500 keeps its events in the database for a later run.
                        Completable.complete()
                    } else {
                        Completable.error(e)
                    }
                }
                .doOnError { e -> Timber.e(e, "Failed to send $description") }
        }

        // merge subscribes to every chunk at once; the first unrecovered error ends the result and
        // disposes the chunks still running.
        return Completable.merge(completables)
    }

    interface Api {

        @POST
        fun send(@Url url: String, @Body data: AnalyticsPacket): Completable
    }
}
