package uk.co.valroro.gcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Messages are handled by GcmReceiver; a new token that Firebase hands here goes to GcmManager's upload.
 */
class FirebaseGcmService : FirebaseMessagingService() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun gcmManager(): GcmManager
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        EntryPoints.get(applicationContext, Dependencies::class.java).gcmManager().registerToken(token)
    }
}
