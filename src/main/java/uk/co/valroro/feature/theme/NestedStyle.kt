/*
 * Resolves a color for a view through one level of style nesting. The attribute in attributeId is
 * read from the style resourceId to find a nested style, and the target attribute's value in that
 * nested style becomes an "?attr/" reference. ColorSchemeMap then maps that reference to a color.
 */
package uk.co.valroro.feature.theme

import android.content.Context

internal class NestedStyle(
    private val colorSchemeMap: ColorSchemeMap,
    private val context: Context,
    private val resourceId: Int,
    private val attributeId: IntArray
) {

    fun resolveColor(attrRes: Int): Int? {
        return resolveAttrReference(attrRes)?.let { attrReference ->
            colorSchemeMap.resolveColor(context, attrReference)
        }
    }

    // Follows the style referenced by the attribute and returns the target attribute as an "?attr/" reference
    private fun resolveAttrReference(targetAttrRes: Int): String? {
        val ta = context.obtainStyledAttributes(resourceId, attributeId)
        val styleId = ta.getResourceId(0, -1)
        // A missing nested style or target value ends with null, before any lookup in the color
        // scheme.
        if (styleId == -1) return null

        val sta = context.obtainStyledAttributes(styleId, intArrayOf(targetAttrRes))
        val targetResId = sta.getResourceId(0, -1)
        if (targetResId == -1) return null

        val entryName = context.resources.getResourceEntryName(targetResId)
        val res = "?attr/${entryName.normalizeAttrName()}"
        return res
    }
}
