package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.github.inflationx.viewpump.Interceptor

/**
 * Tints the glow that appears when a NestedScrollView is scrolled to its top or bottom edge.
 */
fun nestedScrollViewScrollEdgeTinting(): Interceptor {
    // typedInterceptor limits this to NestedScrollView instances; plain ScrollViews go through
    // scrollViewScrollEdgeTinting.
    return typedInterceptor<NestedScrollView> {
        applyScrollEdgeTint(scrollView = this)
    }
}

/**
 * Tints the glow that appears when a ScrollView is scrolled to its top or bottom edge.
 */
fun scrollViewScrollEdgeTinting(): Interceptor {
    return typedInterceptor<ScrollView> {
        applyScrollEdgeTint(scrollView = this)
    }
}

private fun applyScrollEdgeTint(scrollView: NestedScrollView) {
    // Resolved from the view's own context, so the colour follows whatever theme that context
    // carries.
    val postTintColor = ThemeColor.POST_TINT.colorInt(context = scrollView.context)

    val existingEdgeGlowTop = NestedScrollViewCompat.getEdgeGlowTop(scrollView)
    val existingEdgeGlowBottom = NestedScrollViewCompat.getEdgeGlowBottom(scrollView)
    // Both glows must already exist to be recoloured in place; if either is missing, new tinted
    // EdgeEffects are installed instead.
    if (existingEdgeGlowTop != null && existingEdgeGlowBottom != null) {
        existingEdgeGlowTop.color = postTintColor
        existingEdgeGlowBottom.color = postTintColor
    } else {
        // No edge effects to recolour yet, so install freshly tinted ones
        val newEdgeGlowTop = EdgeEffect(scrollView.context)
            .apply { color = postTintColor }
            .also { NestedScrollViewCompat.setEdgeGlowBottom(scrollView, it) }
        val newEdgeGlowBottom = EdgeEffect(scrollView.context)
            .apply { color = postTintColor }
            .also { NestedScrollViewCompat.setEdgeGlowTop(scrollView, it) }
    }
}

private fun applyScrollEdgeTint(scrollView: ScrollView) {
    // setEdgeEffectColor sets the top and bottom glow together, so no per-edge handling is needed
    // here.
    scrollView.setEdgeEffectColor(ThemeColor.POST_TINT.colorInt(context = scrollView.context))
}
