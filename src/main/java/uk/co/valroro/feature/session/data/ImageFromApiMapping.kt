/*
 * Gson model for an image payload whose versions object wraps a second versions key that holds a
 * map of named entries.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName

data class ImageFromApiMapping(
    @SerializedName("id") val id: String?,
    @SerializedName("versions") val versions: NestedVersions?
) {
  data class NestedVersions(
      // Weird Json hierarchy
      @SerializedName("versions") val versions: Map<String, ImageVersionMapping>?
  )
}
