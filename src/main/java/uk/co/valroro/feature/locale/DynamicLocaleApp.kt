/*
 * Chooses the locale the whole app runs in. attachBaseContext replaces the application's base
 * context with one in the resolved locale, and wrapWithLocale applies the same choice to any other
 * context. Both resolve from the context's first configured locale, and build a new configuration
 * context only when the result differs from that locale.
 */
package uk.co.valroro.feature.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Application that shows the app in the device language when the app supports it, and otherwise
 * in its first supported language. The application context and every context wrapped with
 * [wrapWithLocale] use that locale.
 */
abstract class DynamicLocaleApp : Application() {

    /**
     * Language codes (such as "en") the app is translated into, the fallback first.
     */
    abstract fun getSupportedLanguages(): Array<String>

    /**
     * [current] when its language is supported (or nothing is listed), else the first supported
     * language.
     */
    fun resolveLocale(current: Locale): Locale {
        val supported = getSupportedLanguages()
        // Only the language is compared. Example: with "en" and "fr" listed, a device in de_DE
        // gets Locale "en", while a device in fr_CA keeps fr_CA.
        return if (supported.isEmpty() || supported.any { it.equals(current.language, ignoreCase = true) }) {
            current
        } else {
            Locale.forLanguageTag(supported.first())
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base.withLocale(resolveLocale(base.currentLocale())))
    }
}

/**
 * An empty locale list falls back to the JVM default locale.
 */
private fun Context.currentLocale(): Locale =
    resources.configuration.locales.takeUnless { it.isEmpty }?.get(0) ?: Locale.getDefault()

private fun Context.withLocale(locale: Locale): Context {
    // Locale equality includes the country. Example: de_DE resolving to "en" fails this check, so
    // a new context is built.
    if (currentLocale() == locale) return this
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}

/**
 * This context with the app's locale (see [DynamicLocaleApp]); unchanged when the application is
 * not a DynamicLocaleApp.
 */
fun Context.wrapWithLocale(): Context {
    // Resolves from this context's own locale, not the application's, so a context whose
    // configuration has changed is judged by its own locale.
    val app = applicationContext as? DynamicLocaleApp ?: return this
    return withLocale(app.resolveLocale(currentLocale()))
}
