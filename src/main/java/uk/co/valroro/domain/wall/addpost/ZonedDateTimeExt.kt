/*
 * Turns a scheduled time into display text: the instant is moved into a zone, the device default
 * unless another is given, and placed in a string resource.
 */
package uk.co.valroro.domain.wall.addpost

import android.content.Context
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import uk.co.valroro.disciple.R

/**
 * The day and month names follow the default locale, and the zone's short name is shown in
 * brackets.
 */
private val dateTimeFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm (z)")

fun Context.formatScheduleDate(date: ZonedDateTime, zoneId: ZoneId = ZoneId.systemDefault()): CharSequence {
    val zonedDateTime = date.withZoneSameInstant(zoneId)

    return getString(R.string.U4, dateTimeFormatter.format(zonedDateTime))
}
