package uk.co.valroro.feature.theme

import android.content.Context
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent

fun Context.wrapWithCustomTheme(init: ViewPump.Builder.() -> Unit = {}): Context {

    // The interceptors come from the component graph, so every provider above must be bound before
    // the first wrapped context is created.
    val componentInterceptors =  ViewInterceptorComponent.component().interceptors

    // The init block runs before the component interceptors are added, so interceptors it adds
    // come first in the pump.
    val viewPumpBuilder = ViewPump.builder()
        .apply(init)

    componentInterceptors.forEach {
        viewPumpBuilder.addInterceptor(it)
    }

    return ViewPumpContextWrapper.wrap(this, viewPumpBuilder.build())

}
