/*
 * Holds an event's time zone and turns it into a display label or a Joda zone.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

import org.joda.time.DateTimeZone

data class ApiTimeZone(
    val currentAbbreviation: String,
    val identifier: String,
    val name: String
) {
    val abbreviationOrIdentifier: String
        get() {
            // Any digit anywhere matches, so an abbreviation like "+03" or "GMT+1" falls back to
            // the identifier.
            return if (currentAbbreviation.contains(ONLY_DIGITS)) {
                identifier
            } else {
                currentAbbreviation
            }
        }

    fun toJodaTimeZone(): DateTimeZone{
        return DateTimeZone.forID(identifier)
    }

    private companion object {
        val ONLY_DIGITS = Regex("[0-9]")
    }
}
