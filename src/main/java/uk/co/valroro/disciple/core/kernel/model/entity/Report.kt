/*
 * Describes a report on a reportable item, with zero and empty-string defaults.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class Report(
    val id: Int = 0,
    val authorId: Int = 0,
    val reportableType: String = "",
    val reportableId: Int = 0,
    val reason: String? = ""
)
