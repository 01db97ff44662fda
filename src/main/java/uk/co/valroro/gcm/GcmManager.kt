/*
 * Registers the device for Firebase Cloud Messaging and keeps the token in a private preferences
 * file, together with the app version code it was saved under. register first checks Google Play
 * Services, then reuses a stored token only if it was saved under the current version; otherwise
 * it asks FirebaseMessaging for a token. A token from Firebase is sent to the backend through
 * GcmRepository, and only after that call succeeds is it saved through saveRegistrationId. The
 * registrationId field and the preferences hold the shared state, and listener callbacks report
 * the result of each attempt.
 */
package uk.co.valroro.gcm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.application.Installation
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository
import uk.co.valroro.kernel.ext.getAppVersionCode

@Singleton
class GcmManager @Inject constructor(
    application: Application,
    private val gcmRepository: GcmRepository,
    private val installation: Installation
) {

    /**
     * The Application itself is the context, so this singleton holds no Activity.
     */
    private val context: Context = application

    /**
     * Callbacks through which register reports its result; register accepts a null listener, and
     * then results go unreported.
     */
    interface GcmManagerListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }

    /**
     * Holds the backend subscriptions started by sendRegistrationIdToBackend.
     */
    private val disposables = CompositeDisposable()

    /**
     * Token currently known to this manager: loaded from preferences in register or taken from the
     * Firebase task, and read by sendRegistrationIdToBackend.
     */
    private var registrationId: String? = null

    /**
     * A valid cached token ends in onSuccess without contacting Firebase or the backend; a missing
     * or outdated one starts an asynchronous token request whose outcome arrives later through the
     * listener.
     */
    fun register(gcmRegistrationListener: GcmManagerListener?) {
        if (isPlayServicesAvailable()) {
            registrationId = getStoredRegistrationId(context)
            if (registrationId.isNullOrBlank()) {
                // This catch covers only exceptions thrown while the request is being started;
                // failures of the request itself come back through the task listeners.
                try {
                    fetchFirebaseToken(gcmRegistrationListener)
                } catch (e: Throwable) {
                    gcmRegistrationListener?.onError(e)
                }
            } else {
                gcmRegistrationListener?.onSuccess()
            }
        } else {
            gcmRegistrationListener?.onError(
                IllegalStateException("No valid Google Play Services APK found.")
            )
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts; any other code, such as missing or outdated services,
     * makes register fail with IllegalStateException.
     */
    private fun isPlayServicesAvailable(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * Removes this app's push notifications from the status bar: those with [tag], or all of them
     * when [tag] is null.
     */
    fun cancelNotification(tag: String?) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (tag == null) {
            notificationManager.cancelAll()
        } else {
            // Android identifies a posted notification by its tag and id together, so both are
            // passed to cancel; untagged notifications never match a non-null tag.
            notificationManager.activeNotifications
                .filter { it.tag == tag }
                .forEach { notificationManager.cancel(it.tag, it.id) }
        }
    }

    /**
     * Clears the whole preferences file, both the token and its version, so the next register call
     * requests a new token.
     */
    fun clearRegistrationId() {
        getPreferences(context)
                .edit()
                .clear()
                .apply()
    }

    /**
     * The version is read as an int first; saveRegistrationId writes it with putLong, so getInt
     * throws ClassCastException for those entries and the long read is used instead. A missing key
     * yields Int.MIN_VALUE widened to Long.
     */
    private fun getStoredAppVersion(prefs: SharedPreferences): Long {
        return try {
            prefs.getInt(APP_VERSION, Int.MIN_VALUE).toLong()
        } catch (e: ClassCastException) {
            Timber.w(e, "App version is not stored as int")
            prefs.getLong(APP_VERSION, Long.MIN_VALUE)
        }
    }

    /**
     * Returns an empty string rather than null for "no usable token", which register tests with
     * isNullOrBlank.
     */
    private fun getStoredRegistrationId(context: Context): String {
        val prefs = getPreferences(context)
        val registrationId = prefs.getString(FCM_REGISTRATION_ID, "")
        if (registrationId.isNullOrBlank()) {
            Timber.d("Registration not found.")
            return ""
        }
        // A registration id stored by another app version is treated as missing.
        val registeredVersion = getStoredAppVersion(prefs)
        val currentVersion = getAppVersionCode(context)
        // For example, a token saved under version 41 while version 42 is running is dropped here,
        // and register then fetches a new one.
        if (registeredVersion != currentVersion) {
            Timber.d("App version changed.")
            return ""
        }
        return registrationId
    }

    private fun fetchFirebaseToken(gcmRegistrationListener: GcmManagerListener?) {
        try {
            // FirebaseMessaging.getInstance throws IllegalStateException when no default
            // FirebaseApp exists, and the catch below turns that into onError.
            FirebaseApp.initializeApp(context)

            // The failure listener only logs; the complete listener also runs on failure and is
            // the one that reports to the caller.
            FirebaseMessaging.getInstance().token
                .addOnFailureListener { e ->
                    Timber.e(e, "FCM token request failed")
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The field is set before sending because sendRegistrationIdToBackend
                        // reads the token from it, not from a parameter.
                        registrationId = task.result
                        sendRegistrationIdToBackend()

                        if (registrationId.isNullOrBlank()) {
                            gcmRegistrationListener?.onError(task.exception ?: IllegalStateException("Empty FCM registration token"))
                        } else {
                            gcmRegistrationListener?.onSuccess()
                        }
                    } else {
                        gcmRegistrationListener?.onError(task.exception ?: IllegalStateException("FCM token request failed"))
                    }
                }
        } catch (exception: IllegalStateException) {
            gcmRegistrationListener?.onError(exception)
        }
    }

    /**
     * Does nothing if either the installation id or the token is null. The token is persisted only
     * after the backend accepts it; backend errors are only logged, and the listener has already
     * been told the outcome independently.
     */
    private fun sendRegistrationIdToBackend() {
        val installationId = installation.getInstallationId() ?: return
        val token = registrationId ?: return
        gcmRepository
            .registerForPush(installationId, PROVIDER, token)
            .subscribe({ registerTokenInApi(this, token) }) { e ->
                Timber.e(e, "Sending FCM token failed")
            }
            .let(disposables::add)
    }

    companion object {

        /**
         * Keys inside the preferences file returned by getPreferences.
         */
        private const val FCM_REGISTRATION_ID = "fcm_registration_id"
        private const val APP_VERSION = "appVersion"
        /**
         * Provider label sent to the backend with every token.
         */
        private const val PROVIDER = "community_fcm"

        /**
         * All registration state lives in this one private file.
         */
        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("c", Context.MODE_PRIVATE)
        }

        /**
         * Stores the token with the current version code, so getStoredRegistrationId accepts it
         * until the app version changes. For a null token, putString removes the key.
         */
        fun saveRegistrationId(context: Context, registrationId: String?) {
            val prefs = getPreferences(context)
            val appVersion = getAppVersionCode(context)
            Timber.d("Saving regId=$registrationId on app version=$appVersion")
            val editor = prefs.edit()
            editor.putString(FCM_REGISTRATION_ID, registrationId)
            editor.putLong(APP_VERSION, appVersion)
            // commit writes synchronously, so the data is on disk when this returns.
            editor.commit()
        }

        /**
         * Takes the manager only to reach its private application context.
         */
        private fun registerTokenInApi(manager: GcmManager, token: String) {
            saveRegistrationId(manager.context, token)
            Timber.d("FCM token registered in API")
        }
    }
}
