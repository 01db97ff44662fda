/*
 * Formats a Joda time as a relative phrase measured against now, which callers may pass in.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import uk.co.valroro.disciple.R

fun formatRelativeTime(
    time: DateTime?,
    context: Context,
    now: DateTime = DateTime.now()
): CharSequence {
    if (time == null) return ""

    // Taking the absolute difference means past and future times are treated alike for the
    // under-a-minute check.
    val millisDiff = Math.abs(time.millis - now.millis)
    // Longer spans use minute resolution, so seconds are never shown.
    val relativeText = when {
        // differences under one minute are shown as a fixed string
        millisDiff < TimeUnit.MINUTES.toMillis(1) -> context.getString(R.string.A3)
        else -> DateUtils.getRelativeTimeSpanString(time.millis, now.millis, DateUtils.MINUTE_IN_MILLIS)
    }
    return relativeText
}
