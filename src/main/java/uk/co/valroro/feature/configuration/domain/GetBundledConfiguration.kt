package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * Emits the configuration bundled with the app (application id and premium flags).
 */
interface GetBundledConfiguration {
    operator fun invoke(): Single<BundledConfiguration>
}
