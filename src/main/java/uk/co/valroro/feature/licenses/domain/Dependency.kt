/*
 * A plain value for one report entry; its ids are empty strings when the report lacked them.
 */
package uk.co.valroro.feature.licenses.domain

/**
 * One third-party library the app ships, with its licences and a link to its project (or licence)
 * page when known.
 */
data class Dependency(
    val groupId: String,
    val artifactId: String,
    val version: String,
    val name: String?,
    val licenses: List<String>,
    val url: String?,
) {
    /**
     * Recomputed on each read. Example: group "a.b", artifact "c" and version "1.2" give
     * "a.b:c:1.2".
     */
    val coordinates: String
        get() = "$groupId:$artifactId:$version"
}
