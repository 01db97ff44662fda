/*
 * Builds a PendingIntent whose back stack puts FolderPlaybackActivity above the main entry
 * activity, so leaving playback returns to that entry activity.
 */
package uk.co.valroro.feature.folder.ui

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.activity.MainActivity

class FolderPlayerSessionActivityImpl : FolderPlayerSessionActivity {
    override fun createPendingIntent(context: Context): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntent(Intent(context, MainActivity.EntryPoint::class.java))
            addNextIntent(Intent(context, FolderPlaybackActivity::class.java))
            // A fixed request code of 0 with FLAG_UPDATE_CURRENT makes repeated calls update one
            // shared PendingIntent. FLAG_IMMUTABLE stops the receiver from altering its intents.
            getPendingIntent(0,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module {}
}
