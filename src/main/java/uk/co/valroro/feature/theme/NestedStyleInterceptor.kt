/*
 * A ViewPump interceptor that recolors views after inflation through a nested style. For each
 * entry whose type matches the inflated view, it picks the view's style: the XML "style" attribute
 * first, otherwise the theme's defStyleAttr. It wraps that style in a NestedStyle and hands it to
 * the entry's modify.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

internal class NestedStyleInterceptor(
    private val colorSchemeMap: ColorSchemeMap,
    private val entries: List<NestedResourceEntry<*>>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        // Inflation runs first so the created view exists, and every early return hands back this
        // same result unchanged.
        val response = chain.proceed(request)
        val attrs = request.attrs ?: return response

        val view = response.view ?: return response

        entries
            .filter { entry ->
                entry.expectedType.isAssignableFrom(view.javaClass)
            }
            .forEach { entry ->
                applyStyle(request, view, attrs, entry)
            }
        return response
    }

    @Suppress("ReturnCount")
    private fun applyStyle(
        request: InflateRequest,
        view: View,
        attrs: AttributeSet,
        entry: NestedResourceEntry<*>
    ) {
        val context = request.context
        val targetResId = entry.targetResourceId
        val defStyleAttr = entry.defStyleAttr
        val viewAttrs = attrs.getAttributeNames()
        val styleAttrIndex = viewAttrs.indexOfFirst { it == "style" }
        // -1 marks that no explicit style was given in XML.
        val styleResId = if (styleAttrIndex == -1) {
            -1
        } else {
            attrs.getAttributeResourceValue(styleAttrIndex, -1)
        }
        // Either way, targetResourceId is the attribute read from the chosen style to reach the
        // nested style; with style="@style/X", NestedStyle reads targetResourceId from X.
        val nestedStyle = when {
            styleResId != -1 ->
                NestedStyle(colorSchemeMap, context, styleResId, intArrayOf(targetResId))
            defStyleAttr != null -> {
                val styleValue = context.resolveThemeAttr(defStyleAttr)
                NestedStyle(colorSchemeMap, context, styleValue.resourceId, intArrayOf(targetResId))
            }
            else -> null
        }

        nestedStyle?.let {
            // The filter in intercept already checked the entry's expectedType against this view's
            // class, so the view given to modify has the expected type.
            @Suppress("UNCHECKED_CAST")
            (entry as NestedResourceEntry<Any>).modify(view, it)
        }
    }
}
