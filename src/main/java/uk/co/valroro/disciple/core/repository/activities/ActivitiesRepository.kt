/*
 * Wraps the activity notification endpoints, built from the injected Retrofit, in Rx streams.
 * Reads are mapped through ActivitiesConverter or defaulted to plain values, and writes return
 * Completables. Most calls subscribe and observe on the io scheduler, so results arrive on an io
 * thread. markAllAsRead and undoMarkAllAsRead apply no schedulers and leave threading to the
 * caller.
 */
package uk.co.valroro.disciple.core.repository.activities

import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Reusable
class ActivitiesRepository @Inject constructor(
    retrofit: Retrofit,
    private val activitiesConverter: ActivitiesConverter
) {

    /**
     * The Retrofit proxy is created once per repository instance from the Api interface below.
     */
    private val api: Api = retrofit.create(Api::class.java)

    fun getNotificationActivities(): Single<List<NotificationActivity>> {
        return api.getNotificationActivities()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { activitiesResponseDto ->
                activitiesConverter.convertActivitiesResponse(activitiesResponseDto)
            }
    }

    fun markAllAsRead(): Completable {
        // Each POST here passes an empty string as its required body.
        return api.markAllAsRead("")
    }

    fun undoMarkAllAsRead(): Completable {
        return api.undoMarkAllAsRead("")
    }

    fun getActivitiesTotalCount(): Single<Int> {
        // Emits the server's total_count, or 0 when the field is absent.
        return api.getActivitiesTotalCount()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { totalCountDto ->
                totalCountDto.totalCount ?: 0
            }
    }

    fun resetUnreadActivitiesCounter(): Completable {
        return api.resetUnreadActivitiesCounter("")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    fun markActivitySeen(activityId: String): Completable {
        return api.markActivitySeen(activityId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Retrofit service definition; the paths start with a slash, so they resolve against the host
     * of the base URL.
     */
    interface Api {

        @GET("/api/v2/activities")
        fun getNotificationActivities(): Single<ActivitiesResponseDto>

        @POST("/api/v2/activities/mark_all_as_seen")
        fun markAllAsRead(@Body json: Any): Completable

        @POST("/api/v2/activities/undo_mark_all_as_seen")
        fun undoMarkAllAsRead(@Body json: Any): Completable

        @GET("/api/v2/new_activities/total_count")
        fun getActivitiesTotalCount(): Single<ActivitiesTotalCountDto>

        @POST("/api/v2/new_activities/mark_as_seen")
        fun resetUnreadActivitiesCounter(@Body json: Any): Completable

        /**
         * Mark a single notification activity as seen/read.
         *
         * POST /api/v2/activities/:activity-id/mark_as_seen
         */
        @POST("/api/v2/activities/{activity-id}/mark_as_seen")
        fun markActivitySeen(
            @Path("activity-id") activityId: String,
            @Body json: Any
        ): Completable
    }
}
