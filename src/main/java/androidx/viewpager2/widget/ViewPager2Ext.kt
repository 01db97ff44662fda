/*
 * Exposes ViewPager2's inner RecyclerView as a property and uses it in a layout interceptor that
 * gives the list of each inflated pager the themed overscroll effect.
 */
package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.ThemeEdgeEffectFactory
import uk.co.valroro.feature.theme.typedInterceptor

/**
 * The pager's own RecyclerView. ViewPager2 keeps it package-private, which is why this file sits
 * in ViewPager2's package.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = mRecyclerView

/**
 * ViewPager2 builds its RecyclerView in code, so the RecyclerView interceptor never sees it; this
 * gives the inner list of every inflated pager the themed overscroll glow.
 */
fun viewPager2ScrollEdgeTinting(): Interceptor =
    typedInterceptor<ViewPager2> {
        // Every matched pager gets the same ThemeEdgeEffectFactory value, and the assignment runs
        // again on each inflation.
        recyclerView.edgeEffectFactory = ThemeEdgeEffectFactory
    }
