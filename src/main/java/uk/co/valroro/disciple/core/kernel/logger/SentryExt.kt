package uk.co.valroro.disciple.core.kernel.logger

import io.sentry.Sentry
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import kotlin.reflect.KClass

fun KClass<*>.captureException(throwable: Throwable, suffix: String? = null) {
    // The tag is the class's canonical name plus the optional suffix, so a null suffix adds
    // nothing; for a local or anonymous class, canonicalName is null and the tag starts with
    // "null".
    val session = "${this.java.canonicalName}${suffix ?: ""}"
    // Network and HTTP failures are only logged; everything else is also reported to Sentry
    when (throwable) {
        is HttpException,
        is IOException -> Timber.w(throwable, session)
        else -> {
            Timber.e(throwable, session)
            Sentry.captureException(throwable)
        }
    }
}

/**
 * The same report with the class as the first argument, the form most callers use.
 */
@JvmName("captureExceptionOf")
fun captureException(kClass: KClass<*>, throwable: Throwable, suffix: String? = null) =
    kClass.captureException(throwable, suffix)
