package uk.co.valroro.feature.account.domain

import io.reactivex.Observable
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotifications

interface ObserveUserNotifications {

    /**
     * Emits the counts of each "notification_counts" message on the user's updates channel.
     */
    operator fun invoke(): Observable<UserNotifications>
}
