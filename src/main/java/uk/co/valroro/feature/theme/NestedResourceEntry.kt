/*
 * Holds one nested-style override: the view type, the sub-style attribute, an optional default
 * style and the callback that applies it.
 */
package uk.co.valroro.feature.theme

internal data class NestedResourceEntry<T : Any>(
    val expectedType: Class<out T>,
    val targetResourceId: Int,
    val defStyleAttr: Int?,
    val modify: (T, NestedStyle) -> Unit
)
