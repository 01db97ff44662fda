/*
 * Maps archive display modes to lowercase string codes.
 */
package uk.co.valroro.feature.archive.domain

enum class ArchiveViewType(val value: String) {
    GALLERY("gallery"),
    ARTICLE_LIST("article_list"),
    FOLDER("folder"),
    LIST("list");

    companion object {
        /**
         * A null or unmatched name yields FOLDER.
         */
        fun getByName(value: String?) = values().fold(FOLDER) { acc, it ->
            if (it.value == value) it else acc
        }
    }
}
