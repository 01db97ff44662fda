/*
 * Posts system notifications for push deep links on channel-03. Each notification opens
 * StartupActivity.EntryPoint, with the arguments serialized into the intent by
 * PushNotificationDeepLink. The grouped variant posts a child notification plus a group summary
 * whose id is derived from the group key. Every show call runs ensureChannels first, and every
 * post goes through notifySafely, which requires the POST_NOTIFICATIONS permission.
 */
package uk.co.valroro.gcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import timber.log.Timber
import uk.co.valroro.activity.StartupActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments

class NotificationFactory(
    private val application: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
) {
    /**
     * Returns the request code, which callers also use as the notification id, together with the
     * PendingIntent that opens the app.
     */
    private fun buildIntentPair(
        context: Context,
        arguments: DeepLinkArguments
    ): Pair<Int, PendingIntent> {
        // The remainder keeps the current time within Int range; for example, 1,000,000,000,000 ms
        // becomes 1,420,104,145.
        val requestCode = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        val intent = Intent(context, StartupActivity.EntryPoint::class.java)
        pushNotificationDeepLink.putArguments(intent, arguments)
        // A distinct action makes each intent unequal under Intent matching, which ignores extras,
        // so FLAG_CANCEL_CURRENT does not cancel the PendingIntents of notifications already
        // shown.
        intent.action = requestCode.toString()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        )
        return requestCode to pendingIntent
    }

    /**
     * Creates an Android O notification channel
     */
    private fun createChannel(channelId: String) {
        val channelName = application.getString(R.string.notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel = NotificationChannel(channelId, channelName, importance)

        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // Sound, light and vibration are set on the channel, because from Android O these come
        // from the channel rather than from each notification.
        notificationChannel.setSound(defaultRingtoneUri, attributes)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(
            100,
            200,
            300,
            400,
            500,
            400,
            300,
            200,
            400
        )

        // Android keeps a channel's existing settings if it is created again with the same id.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Removes the old channel-02 and creates channel-03 when it is missing.
     */
    private fun ensureChannels() = notificationManager.run {
        getNotificationChannel("channel-02")?.also { channel ->
            deleteNotificationChannel(channel.id)
        }

        // The channel is created only when missing, so its settings are applied once.
        getNotificationChannel("channel-03") ?: createChannel("channel-03")
    }

    /**
     * Created on first use without locking.
     */
    private val notificationManager: NotificationManagerCompat by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(application)
    }

    fun showGroupedNotification(
        deepLinkArguments: DeepLinkArguments,
        group: String,
    ) {
        ensureChannels()

        val notificationChannelId = "channel-03"
        // id1 serves as the child's notification id and also as its displayed number.
        val (id1, intent1) = buildIntentPair(application, deepLinkArguments)
        val notification1 = NotificationCompat.Builder(application, notificationChannelId)
            .setNumber(id1)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(application.getString(R.string.notification_title))
            .setContentText(deepLinkArguments.message)
            .setGroup(group)
            .setContentIntent(intent1)
            .setAutoCancel(true)
            .build()

        // The summary id is the sum of the group key's character codes; for example, "ab" gives 97
        // + 98 = 195. The same key always gives the same id, so a new summary replaces the
        // previous summary for that group.
        val groupId = group
            .map { it.code }
            .reduce { acc, current -> acc + current }

        // The summary has no content intent; only the child opens the deep link.
        val notification2 = NotificationCompat.Builder(application, notificationChannelId)
            .setNumber(groupId)
            .setContentTitle(application.getString(R.string.notification_title))
            .setContentText(deepLinkArguments.message)
            .setContentText(deepLinkArguments.message)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(application.resources, R.drawable.notification_large_icon))
            .setGroup(group)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()

        // The child is posted first, then the summary that groups it.
        notificationManager.apply {
            notifySafely(id1, notification1)
            notifySafely(groupId, notification2)
        }
    }

    /**
     * Without POST_NOTIFICATIONS the notification is dropped and only a warning is logged.
     */
    private fun NotificationManagerCompat.notifySafely(id: Int, notification: Notification) {
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notify(id, notification)
        } else {
            Timber.w("Can not create notification the permission is not granted")
        }
    }

    fun showNotification(deepLinkArguments: DeepLinkArguments) {
        ensureChannels()
        val notificationChannelId = "channel-03"

        val (id, intent) = buildIntentPair(application, deepLinkArguments)
        // BigTextStyle lets long messages expand beyond the single-line content text.
        val builder = NotificationCompat.Builder(application, notificationChannelId)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(application.resources, R.drawable.notification_large_icon))
            .setContentTitle(application.getString(R.string.notification_title))
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(deepLinkArguments.message))
            .setContentText(deepLinkArguments.message)
            .setContentIntent(intent)

        notificationManager.notifySafely(id, builder.build())
    }

    companion object
}
