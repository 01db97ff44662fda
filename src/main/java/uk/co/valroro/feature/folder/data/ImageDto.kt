/*
 * Gson-mapped image holding named size variants.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName

class ImageDto {
    @SerializedName("versions")
    private var versions: Map<String, Version>? = null

    val preferredUrl: String?
        get() {
            val versions = versions.orEmpty()
            // Prefers the "width_720" variant; if that is absent or has no URL, takes the first
            // variant with a base_url in map order, else null.
            return versions["width_720"]?.baseUrl ?: versions.values.firstNotNullOfOrNull { it.baseUrl }
        }

    class Version {
        @SerializedName("base_url")
        var baseUrl: String? = null
    }
}
