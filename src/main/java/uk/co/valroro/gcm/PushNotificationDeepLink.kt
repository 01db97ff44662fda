/*
 * Carries DeepLinkArguments through an Intent as a JSON string under one extra. putArguments
 * serializes the arguments' root with Gson; parseArguments reads the string back as a JsonObject
 * and rebuilds the arguments through the factory. extractArguments also removes the extra, so the
 * same intent is not handled twice.
 */
package uk.co.valroro.gcm

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import timber.log.Timber
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory

class PushNotificationDeepLink(
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
) {
    /**
     * Null arguments leave the intent unchanged; the same intent is returned either way.
     */
    fun putArguments(intent: Intent, arguments: DeepLinkArguments?) = intent.apply {
        if (arguments != null) {
            val gson = Gson()
            val deepLinkJson = gson.toJson(arguments.root)
            putExtra(EXTRA_KEY, deepLinkJson)
        }
    }

    /**
     * The extra is removed only after a successful parse, so an unparseable value stays on the
     * intent.
     */
    fun extractArguments(intent: Intent): DeepLinkArguments? = parseArguments(intent)?.also {
        intent.removeExtra(EXTRA_KEY)
    }

    /**
     * Returns null when the extra is absent, when the JSON is not an object, or when it is
     * malformed (which is logged).
     */
    fun parseArguments(intent: Intent): DeepLinkArguments? {
        val parameters = intent.getStringExtra(EXTRA_KEY) ?: return null
        return try {
            val element = JsonParser.parseString(parameters)
            if (element is JsonObject) {
                deepLinkArgumentsFactory.create(element)
            } else {
                null
            }
        } catch (e: JsonParseException) {
            Timber.e(e, "Failed to parse deep link $parameters")
            null
        }
    }

    companion object {
        private const val EXTRA_KEY = "PN"
    }
}
