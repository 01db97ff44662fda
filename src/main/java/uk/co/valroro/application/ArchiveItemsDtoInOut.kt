/*
 * Converts archive item lists between Gson trees and MusicArchiveItemsDto in both directions, with
 * the companion's key constants shared by both. Reading merges every item group it finds into one
 * list, so whatever serialize writes reads back through the archive_items group alone. The private
 * items helper is the only place where item elements become dtos.
 */
package uk.co.valroro.application

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemsDto

/**
 * Reads a list of archive items whichever way the server groups it: a bare array, an object with
 * archive_items, or an object split into files and folders like the archive folder responses
 * (files first, then folders). The meta object, when present, carries the pagination. Writes the
 * archive_items shape.
 */
class ArchiveItemsDtoInOut : JsonSerializer<MusicArchiveItemsDto>, JsonDeserializer<MusicArchiveItemsDto> {

    /**
     * Every call writes archive_items, even for an empty list. Meta is left out entirely when it
     * is null rather than written as a JSON null.
     */
    override fun serialize(src: MusicArchiveItemsDto, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            add(ARCHIVE_ITEMS, context.serialize(src.archiveItems))
            src.meta?.let { add(META, context.serialize(it)) }
        }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): MusicArchiveItemsDto {
        // A bare array has nowhere to carry meta, so only the items are passed.
        if (json.isJsonArray) {
            return MusicArchiveItemsDto(items(json.asJsonArray, context))
        }
        // A primitive or a JSON null yields the no-argument dto instead of an exception.
        if (!json.isJsonObject) {
            return MusicArchiveItemsDto()
        }
        val body = json.asJsonObject
        // Groups are concatenated in ITEM_GROUPS order, so {"folders": [c], "files": [a, b]} gives
        // [a, b, c]. A group that is missing or is not an array adds nothing, and an item listed
        // in two groups appears twice.
        val items = ITEM_GROUPS.flatMap { key ->
            body.get(key)?.takeIf { it.isJsonArray }?.let { items(it.asJsonArray, context) }.orEmpty()
        }
        // A meta that is absent or is not an object leaves the pagination null rather than failing
        // the whole list.
        val meta = body.get(META)?.takeIf { it.isJsonObject }
            ?.let { context.deserialize<MetaPaginationDto>(it, MetaPaginationDto::class.java) }
        return MusicArchiveItemsDto(items.toMutableList(), meta)
    }

    // Entries that are not objects (nulls, stray values) are skipped rather than failing the list.
    private fun items(array: JsonArray, context: JsonDeserializationContext): MutableList<MusicArchiveItemDto> =
        array.filter { it.isJsonObject }
            .mapNotNull { context.deserialize<MusicArchiveItemDto>(it, MusicArchiveItemDto::class.java) }
            .toMutableList()

    private companion object {
        const val ARCHIVE_ITEMS = "archive_items"
        const val META = "meta"
        // The order of this list is the order of the merged result.
        val ITEM_GROUPS = listOf(ARCHIVE_ITEMS, "files", "folders")
    }
}
