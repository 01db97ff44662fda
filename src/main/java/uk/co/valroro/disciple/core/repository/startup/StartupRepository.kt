/*
 * Fetches startup information over Retrofit, converts it, and caches the latest result in a
 * BehaviorSubject held by this singleton. Nothing is published until getStartupInfo is subscribed.
 * onStartup replays the last value to new subscribers, and latestStartupResponse reads it
 * synchronously.
 */
package uk.co.valroro.disciple.core.repository.startup

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.http.GET

import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse

@Singleton
class StartupRepository @Inject constructor(
        retrofit: Retrofit,
        private val startupConverter: StartupConverter

) {
    private val api = retrofit.create<Api>(Api::class.java)
    private val subject = BehaviorSubject.create<StartupResponse>()

    /**
     * The request and the conversion run on the io scheduler. A null conversion completes the
     * Maybe empty and pushes nothing to the subject.
     */
    fun getStartupInfo(): Maybe<StartupResponse> = api.retrieveStartupInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapMaybe { entry ->
                Maybe.fromCallable<StartupResponse> { startupConverter.convertStartupResponse(entry) }
            }
            .doOnSuccess { response ->
                subject.onNext(response)
            }

    /**
     * Null until a fetch has succeeded.
     */
    fun latestStartupResponse(): StartupResponse? = subject.value

    fun onStartup(): Observable<StartupResponse> = subject

    interface Api {
        @GET("/api/v1/startup") fun retrieveStartupInformation(): Single<StartupResponseDto>
    }
}
