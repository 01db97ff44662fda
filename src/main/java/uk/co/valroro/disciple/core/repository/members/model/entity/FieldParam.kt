/*
 * Holds one named value, which may be null, for use inside a filter.
 */
package uk.co.valroro.disciple.core.repository.members.model.entity

data class FieldParam(
    val name: String,
    val value: Any?
)
