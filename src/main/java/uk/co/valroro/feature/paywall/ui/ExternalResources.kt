/*
 * Builds user-facing text from string resources, some of which are found by name at runtime. Each
 * lookup by name gives null or a fallback when the app has no such resource.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.ThemeColor

public val Context.forgotPasswordMessage: CharSequence
    get() {
        val supportEmailResId = forgotPasswordEmailSupportResId
        // getIdentifier returns 0 when no resource has that name, so the plain message is used.
        return if (supportEmailResId == 0) {
            resources.getString(R.string.s)
        } else {
            val supportEmail = resources.getString(supportEmailResId)
            // toHexString of an ARGB int keeps the alpha byte, so opaque 0xFF2196F3 becomes
            // "#ff2196f3".
            val linkColor = "#" + Integer.toHexString(ThemeColor.WALL_TINT.colorInt(this))
            val messageSource = resources.getString(
                R.string.t,
                linkColor,
                supportEmail
            )
            // The formatted string is parsed as HTML, so the colour and email placed into it can
            // form styled markup.
            HtmlCompat.fromHtml(messageSource, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

public val Context.noInternetConnectionText: CharSequence?
    get() {
        // The lookup runs against the app's own package, so a host app can supply this text
        // without this module declaring it.
        val resId = resources.getIdentifier(
            "no_internet_connection",
            "string",
            packageName
        )
        return if (resId == 0) null else getString(resId)
    }

public val Context.cancelButtonText: CharSequence?
    get() {
        val resId = resources.getIdentifier(
            "cancel_button",
            "string",
            packageName
        )
        return if (resId == 0) null else getString(resId)
    }

public val Context.forgotPasswordEmailSupportResId: Int
    @StringRes
    get() = resources.getIdentifier(
        "forgot_pasword_email_support",
        "string",
        packageName
    )
