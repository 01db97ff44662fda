/*
 * Turns a raw JSON element from the messaging channel into a ControlChannelDto, or into null when
 * that fails. parse runs the element through one Gson instance that is built once per parser. That
 * instance hands the action field to the nested adapter, which matches the string against each
 * constant's serialName instead of its SerializedName tag.
 */
package uk.co.valroro.disciple.core.service.messaging.dto

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import dagger.Reusable

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

@Reusable
class LiveStreamMessageParser @Inject constructor() {

    /**
     * The naming policy makes field names snake_case by default, though every ControlChannelDto
     * field already names its key through SerializedName.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(ControlChannelActionDto::class.java, ControlChannelActionDtoSerializer())
        .create()

    fun parse(rawJson: JsonElement): ControlChannelDto? {
        // A null result fails the non-null cast, so it is caught here as well, and parse returns
        // null as it does for any other error.
        return try {
            gson.fromJson(rawJson, ControlChannelDto::class.java) as ControlChannelDto
        } catch (e: Exception) {
            Timber.e(e, "Can not parse the message from Pub Nub")
            null
        }
    }

    class ControlChannelActionDtoSerializer :
        JsonSerializer<ControlChannelActionDto>,
        JsonDeserializer<ControlChannelActionDto> {
        override fun deserialize(
            element: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): ControlChannelActionDto {
            // Matching is exact and case-sensitive. "BeginStream" gives BEGIN_STREAM, while
            // "beginstream", a number, or an object or array gives INVALID.
            return if (element != null && element.isJsonPrimitive) {
                // the matching value, or invalid if nothing matches
                create(element.asString) ?: ControlChannelActionDto.INVALID
            } else {
                // invalid
                ControlChannelActionDto.INVALID
            }
        }

        override fun serialize(value: ControlChannelActionDto?, type: Type?, context: JsonSerializationContext?): JsonElement =
            if (value != null) {
                JsonPrimitive(value.serialName)
            } else {
                JsonPrimitive("")
            }

        /**
         * Scans all constants, INVALID included, so the string "invalid" also reads back as
         * INVALID.
         */
        private fun create(json: String): ControlChannelActionDto? {
            return ControlChannelActionDto.values().firstOrNull {
                it.serialName == json
            }
        }
    }
}
