/*
 * Abbreviates longs with thousand-based suffixes, keeping at most one decimal digit.
 */
package uk.co.valroro.helpers

import java.util.TreeMap

object LargeNumbersFormatter {

    private val suffixes = TreeMap<Long, String>().apply {
        put(1_000L, "K")
        put(1_000_000L, "M")
        put(1_000_000_000L, "B")
        put(1_000_000_000_000L, "T")
        put(1_000_000_000_000_000L, "P")
        put(1_000_000_000_000_000_000L, "E")
    }

    fun formatNumber(number: Long): String {
        // Negating Long.MIN_VALUE overflows, so it is nudged up by one before being formatted.
        if (number == Long.MIN_VALUE) return formatNumber(Long.MIN_VALUE + 1)
        if (number < 0) return "-" + formatNumber(-number)
        if (number < 1000) return number.toString()

        val e = suffixes.floorEntry(number)
        val divideBy = e?.key ?: return ""
        val suffix = e.value

        // Keeps one extra digit: 1234 gives 12, and 15000 gives 150.
        val truncated = number / (divideBy / 10)

        // A decimal appears only below 100 and only when it is nonzero, so 1234 becomes 1.2K, 1000
        // becomes 1K and 15000 becomes 15K.
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()

        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }
}
