/*
 * Unread post counts, with a nested Gson adapter that writes the map as a flat JSON object and
 * reads back only its numeric entries.
 */
package uk.co.valroro.disciple.core.deeplink

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Unread post count per wall (group key to count), as the startup payload sends them.
 */
data class UnreadPostCounts(val data: MutableMap<String, Int> = mutableMapOf()) {

    companion object {
        /**
         * Reads and writes the counts as a plain JSON object of key to count. Entries whose value
         * is not a number are skipped.
         */
        class UnreadPostsCountsInOut : JsonSerializer<UnreadPostCounts>, JsonDeserializer<UnreadPostCounts> {
            override fun serialize(src: UnreadPostCounts, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                JsonObject().apply {
                    // Entries are written in the map's iteration order, which for mutableMapOf is
                    // insertion order.
                    src.data.forEach { (key, count) -> addProperty(key, count) }
                }

            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): UnreadPostCounts {
                val counts = mutableMapOf<String, Int>()
                // An array, a primitive or a JSON null gives an empty map rather than an error.
                if (json.isJsonObject) {
                    json.asJsonObject.entrySet().forEach { (key, value) ->
                        if (value.isJsonPrimitive && value.asJsonPrimitive.isNumber) {
                            // asInt drops any fraction, so 2.7 gives 2. A quoted count such as "3"
                            // is not a number primitive and is skipped.
                            counts[key] = value.asInt
                        }
                    }
                }
                // The map is built fresh for each call, so two results never share state.
                return UnreadPostCounts(counts)
            }
        }
    }
}
