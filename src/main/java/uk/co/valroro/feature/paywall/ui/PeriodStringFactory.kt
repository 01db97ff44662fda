/*
 * Turns a java.time.Period into a localized plural string from the feature's resources. It uses
 * only the largest unit present: years, then months, then days shown as weeks or days. Both public
 * methods share the same selection logic and differ only in which plural resources they read, so a
 * change to one branch usually needs the same change in the other.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import android.content.Context
import java.time.DayOfWeek
import java.time.Period
import uk.co.valroro.feature.paywall.R

class PeriodStringFactory(private val context: Context) {

    /**
     * Lets an Application be injected where a Context is expected.
     */
    constructor(
        application: Application
    ) : this(application as Context)

    fun formatPeriod(period: Period?): CharSequence {
        if (period == null) return ""

        return context.resources.run {
            when {
                // Only one unit is ever shown, so P1Y6M formats as the year count alone and the
                // six months are dropped.
                period.years >= 1 -> getQuantityString(R.plurals.d, period.years, period.years)
                period.months >= 1 -> getQuantityString(R.plurals.b, period.months, period.months)
                // Whole weeks when the days divide evenly, otherwise the leftover days
                else -> period.days.let { days ->
                    val week = days / DayOfWeek.values().size
                    // DayOfWeek has seven values, so 14 days gives week 2 and rest 0 for resource
                    // c, while 10 days gives rest 3 and only the three leftover days reach
                    // resource a.
                    val daysRest = days % DayOfWeek.values().size
                    if (daysRest == 0)
                        getQuantityString(R.plurals.c, week, week)
                    else
                        getQuantityString(R.plurals.a, daysRest, daysRest)
                }
            }
        }
    }

    fun formatPeriodCompact(period: Period?): CharSequence {
        if (period == null) return ""

        return context.resources.run {
            when {
                period.years >= 1 -> getQuantityString(R.plurals.h, period.years, period.years)
                period.months >= 1 -> getQuantityString(R.plurals.f, period.months, period.months)
                // Whole weeks when the days divide evenly, otherwise the leftover days
                else -> period.days.let { days ->
                    val week = days / DayOfWeek.values().size
                    val daysRest = days % DayOfWeek.values().size
                    if (daysRest == 0)
                        getQuantityString(R.plurals.g, week, week)
                    else
                        getQuantityString(R.plurals.e, daysRest, daysRest)
                }
            }
        }
    }
}
