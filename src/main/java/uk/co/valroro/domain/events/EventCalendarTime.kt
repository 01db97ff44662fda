package uk.co.valroro.domain.events

/**
 * The three texts of an event's calendar tile, made by EventTimeFactory.toCalendarTime: the
 * weekday name, the day of the month and the short month name.
 */
data class EventCalendarTime(
    val dayOfWeek: CharSequence,
    val dayOfMonth: CharSequence,
    val month: CharSequence,
)
