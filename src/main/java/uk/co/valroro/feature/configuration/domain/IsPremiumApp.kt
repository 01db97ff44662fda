package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * True when the app asks for a paid plan before it can be used.
 */
interface IsPremiumApp {
    operator fun invoke(): Single<Boolean>
}
