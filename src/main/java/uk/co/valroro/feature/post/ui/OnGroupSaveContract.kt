package uk.co.valroro.feature.post.ui

/**
 * Receives the group the user selected.
 */
typealias OnGroupSaveContract = (GroupKey) -> Unit
