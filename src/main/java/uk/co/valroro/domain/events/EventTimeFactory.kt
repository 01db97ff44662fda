/*
 * Turns an event's instant into display strings for its date and time, choosing the zone from the
 * event's data. An event with no zone is shown in GMT, an online event in the viewer's current
 * zone, and any other event in its own zone, with an optional second styled line for the viewer's
 * local time. Every path prints through the shared Joda formatters in the companion object and
 * appends a zone label in parentheses. getZoneLabel picks that label and resolveZoneName then
 * turns UTC into the GMT short name. TimeNow supplies the zone that counts as local.
 */
package uk.co.valroro.domain.events

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.text.color
import androidx.core.text.inSpans
import java.util.TimeZone
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.events.model.entity.ApiTimeZone
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.feature.theme.ThemeColor

/**
 * application supplies string resources, theme colours and screen density, and timeNow supplies
 * the viewer's current zone.
 */
class EventTimeFactory(private val application: Application,
                                private val timeNow: TimeNow) {

    /**
     * The order of the branches matters: a missing zone is checked before isOnline, so an online
     * event with no zone is still shown in GMT.
     */
    fun formatEventTime(event: Event2): EventTime {
        val eventTimeZone = event.timeZone

        return when {
            eventTimeZone == null -> formatFloatingEvent(event)
            event.isOnline -> formatLocalEvent(event)
            else -> formatZonedEvent(event, eventTimeZone)
        }
    }

    /**
     * Branches the same way as formatEventTime, but a zoned event gets one plain time line and
     * never the styled local-time line.
     */
    fun formatEventTimeCompact(event: Event2): EventTime {
        val eventTimeZone = event.timeZone

        return when {
            eventTimeZone == null -> formatFloatingEvent(event)
            event.isOnline -> formatLocalEvent(event)
            else -> formatZonedEventCompact(event, eventTimeZone)
        }
    }

    /**
     * Uses the same zone choice as the formatters, so the calendar tile agrees with the text. An
     * event on a Friday the 5th of March, for example, gives "Friday", "5" and "Mar".
     */
    fun toCalendarTime(event: Event2): EventCalendarTime {

        val time = when {
            event.timeZone == null -> event.at.withZone(GMT_ZONE)
            event.isOnline -> event.at.withZone(timeNow.get().zone)
            else -> event.at
        }

        val monthDay = time.formatTime(dayFormat)
        val weekday = time.formatTime(weekdayFormat)
        val monthName = time.formatTime(monthFormat)

        return EventCalendarTime(
                weekday,
                monthDay,
                monthName)
    }

    /**
     * Prefers the "z" short name. When that label contains a digit, such as an offset, it tries
     * the name key of the zone id instead, and falls back to the id itself if the key is blank,
     * also has a digit, or the id is unknown.
     */
    private fun DateTime.getZoneLabel(): String {
        val zoneLabel = formatTime(zoneNameFormat)

        if (zoneLabel.contains(digitRegex)) {
            val zoneName = formatTime(zoneIdFormat)

            return try {
                // The name key is read for the current moment, not the event's, so it follows
                // today's daylight-saving state.
                val nameKey = DateTimeZone.forID(zoneName).getNameKey(DateTimeUtils.currentTimeMillis())

                if (nameKey.isNullOrBlank() || nameKey.contains(digitRegex))
                    zoneName else nameKey
            } catch (e: IllegalArgumentException) {
                zoneName
            }
        }

        return zoneLabel
    }

    /**
     * Prints in this DateTime's own zone, so callers must call withZone first to choose which
     * zone's wall-clock time appears.
     */
    private fun DateTime.formatTime(format: DateTimeFormatter): String {
        val sb = StringBuilder()
        format.printTo(sb, this)
        return sb.toString()
    }

    /**
     * A label whose id resolves to the UTC zone becomes GMT's short name. Labels that are not
     * valid ids, such as abbreviations, make forID throw and pass through unchanged.
     */
    private fun resolveZoneName(zoneName: String) = try {
        if (DateTimeZone.forID(zoneName) == UTC_ZONE)
            GMT_ZONE.getShortName(DateTimeUtils.currentTimeMillis())
        else
            zoneName
    } catch (e: IllegalArgumentException) {
        zoneName
    }

    /**
     * Produces text like "3:05 PM (BST)", using the label picked by getZoneLabel and
     * resolveZoneName.
     */
    private fun DateTime.formatWithZoneName(format: DateTimeFormatter): String {
        val zoneName = getZoneLabel()

        val resolvedZoneName = resolveZoneName(zoneName)

        val eventTime = formatTime(format)

        return "$eventTime ($resolvedZoneName)"
    }

    private fun DateTime.formatWithZoneOrIdentifier(
            format: DateTimeFormatter, zone: ApiTimeZone
    ): String {
        val zoneName = getZoneLabel()

        val resolvedZoneName = resolveZoneName(zoneName)

        // If the resolved label still has a digit, the API's abbreviation or identifier is shown
        // instead, so a raw offset is not shown when the API supplies an alternative.
        val zoneOrIdentifier = if (resolvedZoneName.contains(digitRegex))
            zone.abbreviationOrIdentifier
        else
            resolvedZoneName

        val eventTime = formatTime(format)

        return "$eventTime ($zoneOrIdentifier)"
    }

    /**
     * Builds two lines: the title at 16dp in the post-text colour and the detail at 14dp in the
     * post-detail colour. The dp sizes are converted to pixels with the application's density
     * because AbsoluteSizeSpan is given pixels here.
     */
    private fun buildSpannedText(
            title: String,
            detail: String,
    ): SpannableStringBuilder {
        val densityScale = Density(application)

        return SpannableStringBuilder().apply {
            // title
            inSpans(AbsoluteSizeSpan(densityScale.run { 16.dp.toPx() }.roundToInt())) {
                color(ThemeColor.POST_TEXT.colorInt(application)) { append(title) }
            }

            append("\n")

            // detail
            inSpans(AbsoluteSizeSpan(densityScale.run { 14.dp.toPx() }.roundToInt())) {
                color(ThemeColor.POST_DETAIL.colorInt(application)) { append(detail) }
            }
        }
    }

    /**
     * The date and the main time are in the event's own zone. A second line in the viewer's zone
     * is added only when the event has a time and the two zones differ.
     */
    private fun formatZonedEvent(
            event: Event2,
            zone: ApiTimeZone): EventTime {

        val eventDate = event.at.formatTime(dateFormat)

        val localZone = timeNow.get().zone

        val localTime = event.at.withZone(localZone)

        val eventTimeZone = DateTimeZone.forID(zone.identifier)

        val eventTime = event.at.formatWithZoneOrIdentifier(timeFormat, zone)

        return if (event.hasTime && localZone != eventTimeZone) {
            val localDate = localTime.formatTime(dateFormat)

            val localTimeText = localTime.formatWithZoneName(timeFormat)

            // Only the day-of-month numbers are compared. When they match, the local line shows
            // just the time; otherwise it is prefixed with the local date.
            val sameDate = (localTime.dayOfMonth().get() == event.at.dayOfMonth().get())

            if (sameDate) {
                val eventAt = application.getString(R.string.J0,
                        eventTime)

                val localAt = application.getString(R.string.s6,
                        localTimeText)

                EventTime(eventDate, buildSpannedText(eventAt, localAt))
            } else {
                val eventAt = application.getString(R.string.J0,
                        eventTime)

                val localAt = application.getString(R.string.s6,
                        "${localDate}, $localTimeText")

                EventTime(eventDate, buildSpannedText(eventAt, localAt))
            }
        } else
            EventTime(eventDate, if (event.hasTime) eventTime else null)
    }

    /**
     * Same date and zoned time as formatZonedEvent, with the time left null for an event without a
     * time and no local-time line.
     */
    private fun formatZonedEventCompact(event: Event2, zone: ApiTimeZone): EventTime {

        val eventDate = event.at.formatTime(dateFormat)

        val eventTime = if (event.hasTime)
            event.at.formatWithZoneOrIdentifier(timeFormat, zone)
        else
            null

        return EventTime(eventDate, eventTime)
    }

    /**
     * A floating event is printed as if its instant were in GMT and labelled with GMT's name key
     * directly, without going through getZoneLabel.
     */
    private fun formatFloatingEvent(event: Event2): EventTime {
        val floatingEventAt = event.at.withZone(GMT_ZONE)

        val eventDate = floatingEventAt.formatTime(dateFormat)

        val zoneName = GMT_ZONE.getNameKey(DateTimeUtils.currentTimeMillis())

        val eventTime = event.at
            .withZone(GMT_ZONE)
            .formatTime(timeFormat)

        val eventTimeWithZone = if (event.hasTime) "$eventTime ($zoneName)" else null

        return EventTime(eventDate, eventTimeWithZone)
    }

    /**
     * Shows the instant in the viewer's current zone, so both the date and the time shift with the
     * device's zone.
     */
    private fun formatLocalEvent(event: Event2): EventTime {
        val localZone = timeNow.get().zone

        val eventAt = event.at.withZone(localZone)

        val eventDate = eventAt.formatTime(dateFormat)

        val eventTime = if (event.hasTime) eventAt.formatWithZoneName(timeFormat) else null

        return EventTime(eventDate, eventTime)
    }

    companion object {
        private val dateFormat = DateTimeFormat.forPattern("EEE dd MMM yyyy")

        private val GMT_ZONE = DateTimeZone.forID(TimeZone.getTimeZone("GMT").id)

        private val UTC_ZONE = DateTimeZone.forID(TimeZone.getTimeZone("UTC").id)

        private val timeFormat = DateTimeFormat.forPattern("h:mm a")

        /**
         * "z" prints the short zone name, which getZoneLabel checks for digits.
         */
        private val zoneNameFormat = DateTimeFormat.forPattern("z")

        /**
         * "ZZZ" prints the zone id, which is passed back to forID.
         */
        private val zoneIdFormat = DateTimeFormat.forPattern("ZZZ")

        private val digitRegex = "[0-9]".toRegex()

        private val weekdayFormat = DateTimeFormat.forPattern("EEEE")

        private  val monthFormat = DateTimeFormat.forPattern("MMM")

        private val dayFormat = DateTimeFormat.forPattern("d")
    }
}
