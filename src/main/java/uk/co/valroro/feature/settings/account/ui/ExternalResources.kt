package uk.co.valroro.feature.settings.account.ui

import android.content.Context

// Looks the support e-mail string up by name; null when the app does not define it.
fun Context.getSupportEmailText(): CharSequence? {
    // getIdentifier returns 0 when no string resource has this name.
    val resId = resources.getIdentifier("forgot_pasword_email_support", "string", packageName)
    return if (resId == 0) null else getString(resId)
}
