/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Writing uses the ISO text that
 * DateTime produces. Reading parses the text in the device's default zone, and any value that
 * cannot be read becomes the current time instead of failing.
 */
package uk.co.valroro.lib.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

object DateTimeInOut : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    override fun serialize(time: DateTime?, type: Type?, context: JsonSerializationContext?): JsonElement =
        if (time == null) JsonNull.INSTANCE else JsonPrimitive(time.toString()) // ISO.format == toString()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        try {
            // Bridges the JVM default zone id to Joda, so the result is expressed in local time
            // and text without an offset is read as local time.
            val dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().id)
            DateTime(json.asJsonPrimitive.asString, dateTimeZone)
        } catch (ohShoot: IllegalStateException) {
            // fall back to the current time when the value cannot be parsed
            Timber.w(ohShoot, "Failed to deserialize in DateTimeInOut")
            // Non-primitive JSON, such as an object or an array, lands here because
            // asJsonPrimitive throws IllegalStateException.
            DateTime.now()
        } catch (ohShoot: IllegalArgumentException) {
            Timber.w(ohShoot, "Failed to deserialize in DateTimeInOut")
            DateTime.now()
        }
}
