/*
 * Nested-scrolling web view that also reports whether its content is taller than its visible area.
 */
package uk.co.valroro.feature.webview

import android.content.Context
import android.util.AttributeSet

class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : com.telefonica.nestedscrollwebview.NestedScrollWebView(context, attrs) {
    /**
     * False when range equals extent, for example when the content fits exactly.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val isScrollable: Boolean
        get() = computeVerticalScrollRange() > computeVerticalScrollExtent()
}
