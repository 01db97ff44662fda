/*
 * Orders Periods by a rough length in days, either ascending or descending depending on the flag
 * given at construction.
 */
package uk.co.valroro.feature.paywall.domain

import java.time.Period
import java.util.Comparator

class PeriodComparator(val ascending: Boolean) : Comparator<Period> {
    // approximation enough

    fun Period.approximateDays() = toTotalMonths() * 30 + days

    override fun compare(periodA: Period, periodB: Period): Int {
        val first = periodA.approximateDays()
        val second = periodB.approximateDays()

        // Descending order swaps the operands instead of negating the result.
        return if (ascending) first.compareTo(second) else second.compareTo(first)
    }

    companion object
}
