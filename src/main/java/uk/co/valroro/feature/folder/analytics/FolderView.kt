package uk.co.valroro.feature.folder.analytics

import uk.co.valroro.feature.analytics.Event

/**
 * Analytics event triggered when the user opens (views) a folder.
 */
data class FolderView(
    val folderId: String
): Event() {

    /**
     * Not a constructor property, so data class equality and copy ignore it.
     */
    private val eventName = "folder-view"

    override val name: String
        get() = eventName

    override val attributes: Map<String, String>
        get() = mapOf(
            "folder_id" to folderId
        )
}
