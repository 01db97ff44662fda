/*
 * Builds the delete-account screen model from the paywall, choosing which sections appear from the
 * purchase state of the first purchased plan. createPage always builds both content-deletion texts
 * first, then picks the subscription instructions and the CTA flag for each state. The private
 * helpers each return a fresh SpannableStringBuilder or a formatted string made from app string
 * resources, styled with size, bold, colour and link spans. Text sizes are fixed dp values
 * converted to pixels through the context's density, and the optional support e-mail text is read
 * once, at construction.
 */
package uk.co.valroro.feature.settings.account.ui

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.settings.R
import uk.co.valroro.feature.theme.ThemeColor

class DeleteAccountPageFactory(private val appContext: Context, private val supportEmailText: CharSequence?) {
    /**
     * Reads the support e-mail text once; when it is null, the footer's bold line is left empty.
     */
    constructor(app: Application) : this(app, app.getSupportEmailText())

    /**
     * Only the first plan flagged isPurchased is considered; with none, the page has the
     * content-deletion options and the CTA section but no subscription instructions.
     */
    fun createPage(paywall: Paywall): DeleteAccountPage {
        val plan = paywall.plans.firstOrNull { it.isPurchased }
        val deleteContentInstructions = DeleteAccountPage.DeleteContentInstructions(
            deleteAll = createDeleteAllText(),
            anonymise = createDeleteContentText()
        )

        if (plan == null) {
            return DeleteAccountPage(
                deleteContentInstructions = deleteContentInstructions,
                showCtaSection = true
            )
        }

        // The when is an expression, so it must cover every purchase state; a cancelled Android or
        // web subscription is handled the same as having no plan.
        return when (val purchaseState = plan.purchaseState) {
            // A plan flagged purchased whose state is NotPurchased gets the content options
            // without the CTA section.
            NotPurchased -> DeleteAccountPage(deleteContentInstructions = deleteContentInstructions)
            is PurchasedOnAndroid -> {
                if (purchaseState.cancelled) {
                    DeleteAccountPage(
                        deleteContentInstructions = deleteContentInstructions,
                        showCtaSection = true
                    )
                } else {
                    // Only an active Android subscription gets a cancel link, built from the
                    // plan's manage-subscription URL.
                    DeleteAccountPage(
                        subscriptionInstructions = DeleteAccountPage.SubscriptionInstructions(
                            header = createSubscriptionHeader(plan),
                            cancelCta = createCta(plan),
                            footer = createFooter()
                        ),
                        deleteContentInstructions = deleteContentInstructions,
                        showCtaSection = true
                    )
                }
            }
            is PurchasedOnWeb -> {
                if (purchaseState.cancelled) {
                    DeleteAccountPage(
                        deleteContentInstructions = deleteContentInstructions,
                        showCtaSection = true
                    )
                } else {
                    // An active web subscription yields only the subscription instructions, with
                    // no cancel link; the content options stay null and the CTA section stays
                    // hidden.
                    DeleteAccountPage(
                        subscriptionInstructions = DeleteAccountPage.SubscriptionInstructions(
                            header = createSubscriptionHeader(plan),
                            footer = createFooter(),
                            cancelCta = null
                        )
                    )
                }
            }
            // iOS purchases carry no cancelled flag here, so their instructions always appear,
            // without a cancel link.
            PurchasedOnIOS -> {
                DeleteAccountPage(
                    subscriptionInstructions = DeleteAccountPage.SubscriptionInstructions(
                        header = createSubscriptionHeader(plan),
                        footer = createFooter(),
                        cancelCta = null
                    ),
                    deleteContentInstructions = deleteContentInstructions,
                    showCtaSection = true
                )
            }
        }
    }

    /**
     * Both start offsets are 0 on the empty builder, so the link span and the tint span each cover
     * the whole text of R.string.c.
     */
    private fun createCta(plan: Paywall.Plan): CharSequence {
        val content = SpannableStringBuilder()
        val postTintSpan = ForegroundColorSpan(ThemeColor.POST_TINT.colorInt(appContext))

        val postTintStart = content.length
        // Subclassing URLSpan keeps the default link paint but turns the underline off.
        val linkSpan = object : URLSpan(plan.manageSubscriptionUrl) {
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }
        val linkStart = content.length
        content.append(appContext.getString(R.string.c))
        content.setSpan(linkSpan, linkStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        content.setSpan(postTintSpan, postTintStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return content
    }

    /**
     * The footer is R.string.q, a line break, then the support e-mail in bold; when that text is
     * null, an empty string is appended and the bold span has zero length.
     */
    private fun createFooter(): CharSequence {
        return SpannableStringBuilder()
            .append(appContext.getString(R.string.q))
            .append("\n")
            .apply {
                val styleSpan = StyleSpan(Typeface.BOLD)
                val start = this.length
                append(supportEmailText ?: "")
                setSpan(styleSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
    }

    private fun createSubscriptionHeader(plan: Paywall.Plan): CharSequence {
        // plan.title fills the format argument of R.string.p.
        return appContext.getString(R.string.p, plan.title)
    }

    /**
     * Lays out a heading (R.string.b) at the large size, an unstyled newline, then the body
     * (R.string.a) at the small size.
     */
    private fun createDeleteContentText(): CharSequence {
        val content = SpannableStringBuilder()
        // Each range needs its own span object: setting a span that is already attached to the
        // same builder moves it rather than adding a second copy.
        val headingSizeSpan = createLargeSizeSpan()
        val headingStart = content.length
        content.append(appContext.getString(R.string.b))
        content.setSpan(headingSizeSpan, headingStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        content.append("\n")
        val bodySizeSpan = createSmallSizeSpan()
        val bodyStart = content.length
        content.append(appContext.getString(R.string.a))
        content.setSpan(bodySizeSpan, bodyStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return content
    }

    /**
     * Uses the same heading, newline and body layout as createDeleteContentText, with R.string.o
     * and R.string.n.
     */
    private fun createDeleteAllText(): CharSequence {
        val content = SpannableStringBuilder()
        val headingSizeSpan = createLargeSizeSpan()
        val headingStart = content.length
        content.append(appContext.getString(R.string.o))
        content.setSpan(headingSizeSpan, headingStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        content.append("\n")
        val bodySizeSpan = createSmallSizeSpan()
        val bodyStart = content.length
        content.append(appContext.getString(R.string.n))
        content.setSpan(bodySizeSpan, bodyStart, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return content
    }

    /**
     * The int constructor of AbsoluteSizeSpan takes pixels, so dp is converted with the display
     * density; at density 2.625, 14dp is 36.75px, which rounds to 37.
     */
    private fun createSmallSizeSpan(): AbsoluteSizeSpan {
        val density = Density(appContext)
        return AbsoluteSizeSpan(with(density) { 14.dp.toPx() }.roundToInt())
    }

    /**
     * At density 2.625, 16dp gives exactly 42px; because these are dp values, not sp, the sizes
     * ignore the user's font scale.
     */
    private fun createLargeSizeSpan(): AbsoluteSizeSpan {
        val density = Density(appContext)
        return AbsoluteSizeSpan(with(density) { 16.dp.toPx() }.roundToInt())
    }

    companion object
}
