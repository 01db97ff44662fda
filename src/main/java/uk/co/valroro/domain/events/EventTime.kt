/*
 * Holds an event's day text and optional hour, exposing the day through dayText.
 */
package uk.co.valroro.domain.events

data class EventTime(
    private val day: CharSequence,
    val hour: CharSequence?,
) {
    val dayText: CharSequence
        get() = day
}
