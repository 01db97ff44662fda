/*
 * Process-wide hot stream of deep link arguments. PublishSubject delivers only to current
 * subscribers, so items published while no one subscribes are lost.
 */
package uk.co.valroro.gcm

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments

@Singleton
class PushNotificationsRepository @Inject constructor() {
    val subject: PublishSubject<DeepLinkArguments> = PublishSubject.create()

    fun publish(args: DeepLinkArguments) {
        subject.onNext(args)
    }
}
