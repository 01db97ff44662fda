/*
 * Wraps a Single factory in MulticastOperation, so callers share requests to the origin, each
 * bounded by the timeout.
 */
@file:JvmName("MulticastOperationKt")

package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import java.util.concurrent.TimeUnit

fun <T> (() -> Single<T>).multicast(timeout: Long,
                                          timeUnit: TimeUnit): () -> Single<T> {
     return MulticastOperation(this, timeout, timeUnit)
}
