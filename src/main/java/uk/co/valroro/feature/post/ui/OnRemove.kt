package uk.co.valroro.feature.post.ui

/**
 * Removes the given attachment from the list.
 */
typealias OnRemove = (AttachmentPreviewItem) -> Unit
