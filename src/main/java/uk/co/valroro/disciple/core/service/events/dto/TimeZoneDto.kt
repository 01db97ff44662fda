/*
 * Holds a time zone as parsed by Gson, and its injectable Mapper turns it into an ApiTimeZone
 * whose fields are never null.
 */
package uk.co.valroro.disciple.core.service.events.dto

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.events.model.entity.ApiTimeZone

data class TimeZoneDto(
        @SerializedName("current_abbreviation") val currentAbbreviation: String? = null,
        @SerializedName("identifier") val identifier: String? = null,
        @SerializedName("name") val name: String? = null
) {
    class Mapper @Inject constructor() {
        fun map(dto: TimeZoneDto?): ApiTimeZone? {
            if (dto == null) return null

            val abbrevs = dto.currentAbbreviation
            val identifier = dto.identifier
            val name = dto.name

            // All three fields must be non-blank: for example, an abbreviation of "  " or a
            // missing name makes the whole zone null rather than partly filled.
            return if (abbrevs.isNullOrBlank() || identifier.isNullOrBlank() || name.isNullOrBlank()) {
                null
            } else {
                ApiTimeZone(
                        currentAbbreviation = abbrevs,
                        identifier = identifier,
                        name = name
                )
            }
        }
    }
}
