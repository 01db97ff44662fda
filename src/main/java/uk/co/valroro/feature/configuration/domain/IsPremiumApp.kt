package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * The result type is left as `Single<*>`.
 */
interface IsPremiumApp {
    operator fun invoke(): Single<*>
}
