/*
 * Declares one method that supplies the PendingIntent used to open a player session's activity.
 */
package uk.co.valroro.feature.folder.ui

import android.app.PendingIntent
import android.content.Context

interface FolderPlayerSessionActivity {
    fun createPendingIntent(context: Context): PendingIntent
}
