/*
 * Stops FolderPlaybackService from any ComponentActivity with an explicit intent.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Intent
import androidx.activity.ComponentActivity

fun ComponentActivity.stopPlaybackService() {
    stopService(Intent(this, FolderPlaybackService::class.java))
}
