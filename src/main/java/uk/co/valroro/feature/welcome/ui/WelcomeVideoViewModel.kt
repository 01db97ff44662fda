/*
 * Persists the welcome video's mute choice in the app-private "preferences" file under
 * "intro_muted", defaulting to unmuted, so it survives the activity and the process.
 */
package uk.co.valroro.feature.welcome.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

internal class WelcomeVideoViewModel(
    application: Application
) : ViewModel() {

    private val preferences: SharedPreferences = application.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun isMuted(): Boolean = preferences.getBoolean("intro_muted", false)

    fun setMuted(value: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // isMuted sees the change immediately.
        preferences.edit().putBoolean("intro_muted", value).apply()
    }

    companion object
}
