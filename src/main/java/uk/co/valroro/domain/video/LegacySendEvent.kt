/*
 * Sends a LegacyEvent to the tracking endpoint through a Retrofit-built Api, mapping type, subtype
 * and uid to named query parameters and spreading metadata into extra query pairs.
 */
package uk.co.valroro.domain.video

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class LegacySendEvent(
    retrofit: Retrofit
) {

    /**
     * Built once per instance; Retrofit creates the implementation from the annotations on Api.
     */
    private val api: Api = retrofit.create(Api::class.java)

    fun sendEvent(
        event: LegacyEvent
    ): Completable {
        val body = ""
        return api.sendEventOld(
            eventType = event.eventType,
            resourceType = event.eventSubType,
            resourceId = event.uid,
            metadata = event.metadata,
            body = body
        )
    }

    interface Api {
        @POST("/api/v1/tracking/events")
        fun sendEventOld(
            @Query("event_type") eventType: String,
            @Query("resource_type") resourceType: String,
            @Query("resource_id") resourceId: String,
            @QueryMap metadata: Map<String, String>?,
            @Body body: Any
        ): Completable
    }
}
