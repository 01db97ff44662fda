package uk.co.valroro.feature.post.ui

/**
 * Retries the failed uploads of the attachment list; null when retrying is not offered.
 */
typealias OnRetry = (() -> Unit)?
