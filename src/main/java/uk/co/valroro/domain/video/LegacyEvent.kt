/*
 * Immutable tracking event; LegacySendEvent sends its fields as query parameters.
 */
package uk.co.valroro.domain.video

data class LegacyEvent(
    val eventType: String,
    val eventSubType: String,
    val uid: String,
    val metadata: Map<String, String>
)
