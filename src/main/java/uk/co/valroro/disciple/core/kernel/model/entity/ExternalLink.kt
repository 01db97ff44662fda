/*
 * Holds an external link's details: canonicalUrl is required but nullable, and every other field
 * defaults to an empty string.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class ExternalLink(
        val canonicalUrl: String?,
        val url: String = "",
        val type: String = "",
        val imageUrl: String = "",
        val title: String = "",
        val siteName: String = "",
        val description: String = ""
)
