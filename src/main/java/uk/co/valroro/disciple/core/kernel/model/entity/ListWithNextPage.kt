/*
 * Holds one page of items plus an optional nextPage string, which defaults to null.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class ListWithNextPage<out T>(
    val list: List<T>,
    val nextPage: String? = null
)
