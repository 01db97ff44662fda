/*
 * Maps archive item kinds to string codes, and toString returns the code.
 */
package uk.co.valroro.feature.archive.domain

enum class ArchiveItemType(val value: String) {
    IMAGE("Image"),
    VIDEO("Video"),
    LIVE_STREAM("LiveStream"),
    AUDIO("Track"),
    FOLDER("Folder"),
    DOCUMENT("Document"),
    UNKNOWN("Unknown"),
    ARTICLE("Article");

    companion object {
        /**
         * A null or unmatched name yields FOLDER, not UNKNOWN.
         */
        fun getByName(value: String?) = values().fold(FOLDER) { acc, it ->
            if (it.value == value) it else acc
        }
    }

    override fun toString(): String = value
}
