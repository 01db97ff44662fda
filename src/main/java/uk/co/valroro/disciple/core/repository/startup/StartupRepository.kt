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
    private val api = retrofit.b<Api>(Api::class.java)
    private val subject = BehaviorSubject.c1<StartupResponse>()

    fun getStartupInfo(): Maybe<StartupResponse> = api.retrieveStartupInformation()
            .F(Schedulers.c())
            .z(Schedulers.c())
            .q { entry ->
                Maybe.p<StartupResponse> { startupConverter.convertStartupResponse(entry) }
            }
            .i { response ->
                subject.onNext(response)
            }

    fun latestStartupResponse(): StartupResponse? = subject.e1()

    fun onStartup(): Observable<StartupResponse> = subject

    interface Api {
        @GET("/api/v1/startup") fun retrieveStartupInformation(): Single<StartupResponseDto>
    }
}
