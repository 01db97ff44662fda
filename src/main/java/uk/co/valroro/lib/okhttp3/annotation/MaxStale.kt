/*
 * Marks a Retrofit service method that MaxStaleInterceptor lets use stale cache while offline.
 */
package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxStale(
    val unit: TimeUnit = TimeUnit.SECONDS,
    val until: Int = 0
)
