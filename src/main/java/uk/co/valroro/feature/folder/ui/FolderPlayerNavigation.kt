/*
 * Builds intents that open FolderPlaybackActivity with a parent id, a child id and an IS_MUSIC
 * flag. The two builders differ only in that flag, which is false for folders and true for albums.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Context
import android.content.Intent

class FolderPlayerNavigation {
    fun buildFolderIntent(context: Context, folderId: String, childId: String): Intent {
        return Intent(context, FolderPlaybackActivity::class.java).apply {
            putExtra("PARENT_ID", folderId)
            putExtra("CHILD_ID", childId)
            putExtra("IS_MUSIC", false)
        }
    }

    fun buildAlbumIntent(context: Context, albumId: String, childId: String): Intent {
        return Intent(context, FolderPlaybackActivity::class.java).apply {
            putExtra("PARENT_ID", albumId)
            putExtra("CHILD_ID", childId)
            putExtra("IS_MUSIC", true)
        }
    }
}
