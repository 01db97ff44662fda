package uk.co.valroro.feature.theme

import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor

/**
 * Sets [ThemeEdgeEffectFactory] as the edge effect factory of every inflated [RecyclerView].
 */
internal fun recyclerViewScrollEdgeTinting(): Interceptor =
    TypedInterceptor<RecyclerView>(RecyclerView::class.java) { view ->
        (view as? RecyclerView)?.apply {
            // ThemeEdgeEffectFactory is a single shared instance, so every inflated RecyclerView
            // gets the same factory.
            edgeEffectFactory = ThemeEdgeEffectFactory
        }
    }
