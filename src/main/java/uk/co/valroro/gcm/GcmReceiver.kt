/*
 * Handles incoming push broadcasts by turning the intent extras into DeepLinkArguments. While the
 * app's process is resumed, the arguments go to PushNotificationsRepository for in-app handling;
 * otherwise a system notification is posted, but only if a message is present. Pushes that carry a
 * collapse_key are posted as grouped notifications.
 */
package uk.co.valroro.gcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory

@AndroidEntryPoint
class GcmReceiver : Hilt_GcmReceiver() {

    @Inject
    lateinit var pushNotificationsRepository: PushNotificationsRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    /**
     * A present collapse_key doubles as the group key, so pushes sharing it are bundled under one
     * summary.
     */
    private fun showPushNotification(bundle: Bundle?, arguments: DeepLinkArguments) {
        val grouped = bundle?.getString("collapse_key")
        if (grouped == null) {
            notificationFactory.showNotification(arguments)
        } else {
            notificationFactory.showGroupedNotification(arguments, grouped)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base injects the fields during this call, so it must run before any
        // of them are used.
        super.onReceive(context, intent)
        context ?: return
        val i = intent ?: return

        val parameters = i.extras
        // Empty extras, or arguments the factory cannot build, end handling without any
        // notification.
        val arguments = if (parameters != null && !parameters.isEmpty) {
            deepLinkArgumentsFactory.fromPushNotification(parameters)
        } else {
            null
        } ?: return

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val resumed = lifecycle.currentState
            .isAtLeast(Lifecycle.State.RESUMED)

        // In the foreground every push is published, even without a message; in the background,
        // only pushes with a non-empty message produce a notification.
        if (resumed) {
            pushNotificationsRepository.publish(arguments)
        } else if (!arguments.message.isNullOrEmpty()) {
            showPushNotification(parameters, arguments)
        }
    }
}
