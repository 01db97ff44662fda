/*
 * JSON lookups for deep link payloads. Each lookup tries its keys in the order given and returns
 * the first usable value, so callers list the preferred key first. dropLeading then trims repeated
 * separators from path text.
 */
package uk.co.valroro.disciple.core.deeplink

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * The nested deep link object under the first of [keys] that holds one: push payloads carry it as a
 * JSON string ("dm": "{\"path\": ...}"), other callers as an object. Null when no key holds a
 * parsable object.
 */
fun JsonObject.getStringAsJson(vararg keys: String): JsonObject? {
    for (key in keys) {
        // An explicit JSON null is neither an object nor a primitive, so it is passed over as
        // well.
        val value: JsonElement = get(key) ?: continue
        if (value.isJsonObject) return value.asJsonObject
        if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
            // A string that is malformed, or that parses to an array or a primitive, does not end
            // the search; the next key is tried.
            val parsed = try {
                JsonParser.parseString(value.asString)
            } catch (e: JsonParseException) {
                null
            }
            if (parsed != null && parsed.isJsonObject) return parsed.asJsonObject
        }
    }
    return null
}

/**
 * The value of the first of [keys] that holds a primitive, as a string; null when none does.
 */
fun JsonObject.getString(vararg keys: String): String? {
    for (key in keys) {
        val value = get(key) ?: continue
        // Numbers and booleans come back as text, e.g. 5 gives "5".
        if (value.isJsonPrimitive) return value.asString
    }
    return null
}

/**
 * The value under [key] as a boolean ("true"/"false" strings included); null when absent or null.
 */
fun JsonObject.getBoolean(key: String): Boolean? {
    val value = get(key) ?: return null
    if (!value.isJsonPrimitive) return null
    val primitive = value.asJsonPrimitive
    // The strict parse accepts only exactly "true" or "false", so "TRUE", "1" and numeric
    // primitives give null.
    return if (primitive.isBoolean) primitive.asBoolean else primitive.asString.toBooleanStrictOrNull()
}

/**
 * This string without the [prefix] repeated at its start ("//posts/5" gives "posts/5" for "/").
 */
fun String.dropLeading(prefix: String): String {
    // Every string starts with an empty prefix, so without this check the loop below would never
    // end.
    if (prefix.isEmpty()) return this
    var result = this
    while (result.startsWith(prefix)) result = result.substring(prefix.length)
    return result
}
