/*
 * Turns messages from the updates channel into user notification counts. Each message value is
 * parsed as a JSON object and kept only when its type field equals notification_counts. Kept
 * values are then handed as text to the mapper. The nested Hilt module binds this class as the
 * singleton ObserveUserNotifications.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotifications
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotificationsMapper
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveUserNotificationsImpl @Inject constructor(
    private val observeUpdatesChannel: ObserveUpdatesChannel,
    private val userNotificationsMapper: UserNotificationsMapper,
    private val gson: Gson
) : ObserveUserNotifications {

    override fun invoke(): Observable<UserNotifications> =
        observeUpdatesChannel()
            .filter { event -> filterMessage(event) }
            .map { map(it) }

    private fun filterMessage(event: PubNubClient.Event.Message): Boolean {
        val actualType = gson.fromJson(event.value, JsonObject::class.java)
            .get("type")?.takeUnless { it.isJsonNull }?.getAsString()
        return actualType == EXPECTED_TYPE
    }

    private fun map(event: PubNubClient.Event.Message): UserNotifications {
        // The value is turned back into a string for the mapper, even though the filter has
        // already parsed it once.
        return userNotificationsMapper.map(event.value.toString())
    }

    companion object {
        private const val EXPECTED_TYPE = "notification_counts"
    }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {

        /**
         * With Singleton scope, one instance is shared through the application component.
         */
        @[Binds Singleton]
        abstract fun bind(value: ObserveUserNotificationsImpl): ObserveUserNotifications

    }

}
