/*
 * Extension helpers on SubscriptionPlan that fall back to bundled resources when the icon URL or
 * the title is null or blank.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

internal fun SubscriptionPlan.loadLogo(imageView: ImageView) {
    iconUrl.let {
        // A blank or missing URL skips Glide and sets the placeholder directly. Otherwise, Glide
        // shows the placeholder until the image loads.
        if (it.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.plan_logo_placeholder)
        } else {
            Glide.with(imageView.context)
                .load(it)
                .placeholder(R.drawable.plan_logo_placeholder)
                .into(imageView)
        }
    }
}

internal fun SubscriptionPlan.displayName(context: Context): CharSequence {
    // The fallback string is resolved on every call, even when the title is used.
    val fallback = context.getString(R.string.plan_default_title)
    return title.let { if (it.isNullOrBlank()) fallback else it }
}
