/*
 * Maps media type strings to enum constants, falling back to IMAGE when a string is not
 * recognised.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class MediaType constructor(val value: String) {
    TEXT("none"),
    IMAGE("image"),
    VIDEO("video"),
    GIF("gif"),
    AUDIO("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Video" or "unknown" both yield IMAGE, while
         * "none" yields TEXT.
         */
        fun getByName(name: String): MediaType {
            var mediaType = IMAGE

            values().forEach {
                if(it.value == name) {
                    mediaType = it
                }
            }
            return mediaType
        }
    }
}
