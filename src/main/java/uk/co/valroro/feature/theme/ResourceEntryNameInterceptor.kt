/*
 * After normal inflation, each entry whose type matches the view goes through applyEntry, which
 * finds the entry's attribute by name in the view's XML attributes and picks a color. The raw XML
 * value is mapped through colorSchemeMap first. Without one, the attribute is read from the view's
 * style or the entry's default style, turned into a "?attr/name" string and mapped. If mapping
 * yields nothing, a direct color resource or hex literal from the XML is used, and the callback
 * runs only when some color was found.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * ResourceEntryNameInterceptor is an interceptor that resolves colors of inflated views by mapping the view's
 * attribute names against the defined [entries].
 */
internal class ResourceEntryNameInterceptor(
    private val colorSchemeMap: ColorSchemeMap,
    private val entries: List<ResourceEntry<*>>,
) : Interceptor {
    /**
     * Turns the attribute id into its entry name, for example progressTint, and returns its
     * position among the AttributeSet's names; it returns -1 when the attribute is absent or the
     * id has no name.
     */
    fun findEntryIndex(
        request: InflateRequest,
        attributes: AttributeSet,
        @AttrRes targetId: Int,
    ): Int = try {
        val attrName = request
            .context
            .resources
            .getResourceEntryName(targetId)

        attributes.getAttributeNames().indexOfFirst { it == attrName }
    } catch (e: Resources.NotFoundException) {
        -1
    }

    fun findAttributeValue(
        attributes: AttributeSet,
        id: Int,
    ): String? {
        // Index -1 from findEntryIndex yields null, meaning the XML does not set the attribute.
        return (0 until attributes.attributeCount).map { attributes.getAttributeValue(it) }.let { valuesList ->
            if (id != -1) valuesList[id]
            else null
        }
    }

    fun resolveColor(
        context: Context,
        attributes: AttributeSet,
        entryIndex: Int,
    ): Int? {
        return try {
            if (entryIndex >= 0) {
                // A reference such as @color/x is used only if its resource type is color; any
                // other reference gives null.
                val colorResId = attributes.getAttributeResourceValue(entryIndex, -1)

                if (colorResId != -1) {
                    val resType = context.resources.getResourceTypeName(colorResId)

                    if (resType == "color") {
                        ContextCompat.getColor(context, colorResId)
                    } else {
                        null
                    }
                } else {
                    // Without a reference, the raw string is accepted only if it matches
                    // hexColorRegex, and a parse failure still yields null rather than throwing.
                    val colorStringResId = attributes.getAttributeValue(entryIndex)!!

                    if (hexColorRegex.matches(colorStringResId)) {
                        try {
                            Color.parseColor(colorStringResId)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    fun applyEntry(
        request: InflateRequest,
        view: View,
        attributes: AttributeSet,
        entry: ResourceEntry<*>,
    ) {
        // The cast holds because intercept only passes entries whose expectedType the view's class
        // is assignable to.
        val (_, targetId, style, apply) = @Suppress("UNCHECKED_CAST") (entry as ResourceEntry<View>)
        val context = request.context
        val targetIndex = findEntryIndex(request, attributes, targetId)
        val styleAttrIndex = attributes.getAttributeNames().indexOf("style")
        // The resource id of the view's style= reference, or -1 when no style attribute is
        // written.
        val styleAttrValue: Int = if (styleAttrIndex == -1) -1 else {
            attributes.getAttributeResourceValue(styleAttrIndex, -1)
        }
        val xmlValue = findAttributeValue(attributes, targetIndex)
        // An explicit XML value wins, then the view's own style, then the entry's default style
        // attribute resolved through the theme.
        val mappedColor = if (xmlValue == null) {
            val attrName: String? = if (styleAttrValue != -1) {
                resolveThemeAttrName(context, styleAttrValue, intArrayOf(targetId))
            } else if (style != null) {
                val resolvedTheme = context.resolveThemeAttr(style)
                resolveThemeAttrName(context, resolvedTheme.resourceId, intArrayOf(targetId))
            } else {
                null
            }
            if (attrName != null) colorSchemeMap.resolveColor(context, attrName)
            else null
        } else {
            colorSchemeMap.resolveColor(context, xmlValue)
        }

        // Fall back to the color written directly in the XML attribute
        val finalColor = mappedColor ?: resolveColor(context, attributes, targetIndex)

        if (finalColor != null) {
            apply(view, attributes, finalColor)
        }
    }

    fun resolveThemeAttrName(
        context: Context,
        @AttrRes selectorAttr: Int,
        stateArray: IntArray?,
    ): String? {
        if (selectorAttr == -1 || stateArray == null) {
            return null
        }

        // Only the first attribute of stateArray is read from the given style. A reference becomes
        // "?attr/" plus its normalized entry name, and anything else leaves null. The TypedArray
        // is recycled in finally even when the lookup throws.
        val typedArray = context.theme.obtainStyledAttributes(selectorAttr, stateArray)
        var value: String? = null

        try {
            val resourceId = typedArray.getResourceId(0, -1)

            if (resourceId != -1) {
                val name = context.resources.getResourceEntryName(resourceId)

                value = ("?attr/" + name.normalizeAttrName())
            }
        } catch (e: Exception) {
            // Unresolvable entry name; the result stays null
        } finally {
            typedArray.recycle()
        }

        return value
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        // Proceeding first means the view already exists; a null view or null attributes leave the
        // result untouched.
        val result = chain.proceed(request)
        val attributes = request.attrs
        val view = result.view

        view?.let { v ->
            entries
                .filter { entry -> entry.expectedType.isAssignableFrom(v.javaClass) }
                .forEach { entry ->
                    attributes?.let { attr ->
                        applyEntry(request, v, attr, entry)
                    }
                }
        }

        return result
    }
}
