package uk.co.valroro.feature.theme

import android.content.Context
import android.content.ContextWrapper
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent

fun Context.wrapWithCustomTheme(init: ViewPump.Builder.() -> Unit = {}): Context {

    // The interceptors come from the component graph, so every provider above must be bound before
    // the first wrapped context is created.
    val componentInterceptors =  ViewInterceptorComponent.create().interceptors()

    // The init block runs before the component interceptors are added, so interceptors it adds
    // come first in the pump.
    val viewPumpBuilder = ViewPump.builder()
        .apply(init)

    componentInterceptors.forEach {
        viewPumpBuilder.addInterceptor(it)
    }

    // ViewPump 2.0 inflates through one process-wide pump, so that pump hands every inflation to
    // the pump of the wrapped context it runs in.
    ViewPump.init(ViewPump.builder().addInterceptor(ContextViewPumpInterceptor).build())
    return ViewPumpContextWrapper.wrap(ViewPumpHolderContext(this, viewPumpBuilder.build()))

}

/**
 * Carries the pump built for one wrapped context.
 */
private class ViewPumpHolderContext(base: Context, val viewPump: ViewPump) : ContextWrapper(base)

/**
 * Runs the request through the pump of the nearest [ViewPumpHolderContext] in the request's
 * context chain; requests from unwrapped contexts go on unchanged.
 */
private object ContextViewPumpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        var context: Context? = request.context
        while (context is ContextWrapper) {
            if (context is ViewPumpHolderContext) {
                return context.viewPump.inflate(request)
            }
            context = context.baseContext
        }
        return chain.proceed(request)
    }
}
