/*
 * Wraps an upload's string id, which defaults to a new random UUID.
 */
package uk.co.valroro.feature.upload.domain

import java.util.UUID

@JvmInline
value class UploadId(
    val value: String = UUID.randomUUID().toString()
)
