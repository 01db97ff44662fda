/*
 * Helpers that derive an Int from a Period and parse ISO-8601 period text without throwing.
 */
package uk.co.valroro.feature.paywall.domain

import java.math.BigInteger
import java.time.Period
import java.time.format.DateTimeParseException

/**
 * Reads the bytes of the ISO text as a big-endian number and keeps its low 32 bits.
 */
val Period.hash get() = toString().toByteArray().let(::BigInteger).toInt()

/**
 * Null, blank or unparseable input gives null instead of an exception.
 */
fun String?.parsePeriod() = if (isNullOrBlank()) null else try {
    Period.parse(this)
} catch (e: DateTimeParseException) {
    null
}
