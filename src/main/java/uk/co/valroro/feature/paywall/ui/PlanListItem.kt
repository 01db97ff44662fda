/*
 * Turns a Paywall.Plan into a PlanListItem whose title and subtitle are styled
 * SpannableStringBuilder text. Mapper takes the Application and reads string resources, theme
 * colours and screen density from it. Both text builders pick one of two strings by whether the
 * plan's period spans at least a year, and both return empty text for a zero period. map is
 * Mapper's only public entry, and it always produces an unchecked item.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.inSpans
import dagger.Reusable
import java.time.Period
import javax.inject.Inject
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.theme.ThemeColor

/**
 * As a data class, equality compares the styled texts, the checked flag and the plan, so
 * copy(isChecked = ...) gives an item that differs from the original.
 */
data class PlanListItem(
    val title: CharSequence,
    val subtitle: CharSequence,
    val isChecked: Boolean,
    val plan: Paywall.Plan
){
    @Reusable
    class Mapper @Inject constructor(
        private val application: Application
    ) {
        private fun formatPrice(plan: Paywall.Plan): CharSequence {
            val period = plan.subscriptionPeriod
            // Period.ZERO matches only zero years, months and days, so such a plan gets an empty
            // subtitle.
            if (period == Period.ZERO) return ""
            // Period.years is not normalised from months. P1Y and P1Y6M take the first string,
            // while P12M has years 0 and takes the second.
            val resId = if (period.years >= 1) R.string.l else R.string.m
            val density = Density(application)
            return SpannableStringBuilder().apply {
                bold {
                    // Sizes in sp become whole pixels through the app's Density. For example, 18sp
                    // at density 2 and font scale 1 gives 36px, and toInt drops any fraction.
                    inSpans(AbsoluteSizeSpan(with(density) { 18.sp.toPx() }.toInt())) {
                        color(ThemeColor.POST_TEXT.colorInt(application)) {
                            append(plan.price)
                        }
                    }
                }
                // The space sits outside the bold and size spans, so it keeps default styling
                // between the price and the period text.
                append(" ")
                inSpans(AbsoluteSizeSpan(with(density) { 14.sp.toPx() }.toInt())) {
                    color(ThemeColor.POST_DETAIL.colorInt(application)) {
                        append(application.resources.getString(resId))
                    }
                }
            }
        }

        private fun formatTitle(plan: Paywall.Plan): CharSequence{
            val period = plan.subscriptionPeriod
            if (period == Period.ZERO) return ""
            val resId = if (period.years >= 1) R.string.n else R.string.o
            return SpannableStringBuilder().apply {
                bold {
                    val density = Density(application)
                    inSpans(AbsoluteSizeSpan(with(density) { 16.sp.toPx() }.toInt())) {
                        append(application.resources.getString(resId))
                    }
                }
            }
        }

        fun map(plan: Paywall.Plan) = PlanListItem(
            title = formatTitle(plan),
            subtitle = formatPrice(plan),
            plan = plan,
            isChecked = false
        )
    }
}
