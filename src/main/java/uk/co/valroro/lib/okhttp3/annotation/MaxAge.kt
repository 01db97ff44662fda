/*
 * Marks a Retrofit service method whose network responses MaxAgeInterceptor rewrites to a max-age
 * lifetime.
 */
package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxAge(
    val unit: TimeUnit = TimeUnit.SECONDS,
    val until: Int = 0
)
