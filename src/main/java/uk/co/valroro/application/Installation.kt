/*
 * Returns an installation id: the UUID stored in private shared preferences if one exists,
 * otherwise the device's Settings.Secure ANDROID_ID. Either value can be null.
 */
package uk.co.valroro.application

import android.app.Activity
import android.app.Application
import android.provider.Settings

class Installation(private val application: Application) {

    fun getInstallationId(): String? {
        val prefsName = "mi.c3"
        val prefName = "UUID"
        val prefs = application.getSharedPreferences(prefsName, Activity.MODE_PRIVATE)
        return prefs.getString(prefName, null) ?: Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object
}
