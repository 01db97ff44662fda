package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * The result type is left as `Single<*>`, so callers must know the concrete element type.
 */
interface GetBundledConfiguration {
    operator fun invoke(): Single<*>
}
