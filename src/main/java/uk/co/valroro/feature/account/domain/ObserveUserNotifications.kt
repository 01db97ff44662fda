package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

interface ObserveUserNotifications {

    /**
     * Values are typed Any? and may be null, so callers can rely only on when emissions happen.
     */
    operator fun invoke(): Observable<out Any?>
}
