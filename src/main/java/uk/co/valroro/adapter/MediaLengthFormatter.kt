/*
 * Splits a whole number of seconds into hours, minutes and seconds for a clock-style display
 * string.
 */
package uk.co.valroro.adapter

import java.util.Locale

/**
 * Formats a media length given in seconds as "m:ss", or "h:mm:ss" from one hour on
 * (90 gives "1:30", 3725 gives "1:02:05"). Negative lengths count as zero.
 */
class MediaLengthFormatter {

    fun format(seconds: Int): String {
        val total = seconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val remainingSeconds = total % 60
        return if (hours > 0) {
            // Hours are neither padded nor capped, so 360000 seconds gives "100:00:00". The
            // default locale chooses the digits.
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", minutes, remainingSeconds)
        }
    }
}
