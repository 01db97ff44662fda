package uk.co.valroro.feature.paywall.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The 'multicast' operation shares requests to the origin among multiple observers. The latest
 * known result is delivered to the observers upon subscription.
 *
 * The request for a new resource will be performed only on signaling of [requestSubject], which is
 * subscribed to origin.
 *
 * Once events produced by [requestSubject] have triggered requesting resource from the origin then
 * the result will be pushed to [resultSubject]. Therefore, [resultSubject] works much like a broker
 * distributing the results of resource requests.
 *
 * Provided callback [origin] makes the multicast observable reusable, because it can be re-subscribed
 */
internal class MulticastOperation<T>(
    private val origin: () -> Single<T>,
    private val timeout: Long,
    private val timeUnit: TimeUnit
) : () -> Single<T> {

    /**
     * Each emitted id marks one request; switchMapSingle cancels an in-flight origin call when a
     * newer id arrives.
     */
    private val requestSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds the latest outcome, success or failure, so late subscribers receive it without a new
     * request.
     */
    private val resultSubject: BehaviorSubject<Result<T>> = BehaviorSubject.create()

    private var subscription: Disposable = Disposables.disposed()

    init {
        subscription = requestSubject
            .doOnNext { Timber.d("Requesting resource id=$it") }
            .doOnNext { Timber.d("Received resource id=$it") }
            .switchMapSingle(::requestResource)
            .doOnError { Timber.e(it, "Failed processing request") }
            .onErrorResumeNext { _: Throwable -> Observable.just(generateRequestId()) }
            .subscribeBy(onError = { Timber.e(it, "Failed to recover") })
    }

    override fun invoke(): Single<T> {
        Timber.d("Was called $this")

        return resultSubject
            .doOnSubscribe { requestSubject.onNext(generateRequestId()) }
            .take(1)
            .singleOrError()
            .flatMap { result -> result.fold({ Single.just(it) }, { Single.error(it) }) }
            .doOnError { Timber.w(it, "Multicasting yields error") }
    }

    private fun requestResource(id: String): Single<String> {
        // The timeout bounds each call to the origin; on the request stream it would end the
        // operation for good once no request came for that long.
        return origin()
            .timeout(timeout, timeUnit)
            .doOnSubscribe { Timber.d("Executing operation for resource id=$id") }
            .doOnSuccess { Timber.d("Succeed to execute operation for resource id=$id") }
            .doOnError { Timber.d("Failed to execute operation for resource id=$id") }
            .map { Result.success(it) }
            .onErrorResumeNext { Single.just(Result.failure(it)) }
            .doOnSuccess(resultSubject::onNext)
            .map { id }
    }

    private fun generateRequestId(): String = "${System.currentTimeMillis()} ${UUID.randomUUID()}"
}
