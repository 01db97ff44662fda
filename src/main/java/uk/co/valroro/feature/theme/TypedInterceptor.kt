/*
 * ViewPump interceptor that lets inflation finish first, then runs a callback on the inflated view
 * when its class is expectedType or a subclass of it.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class TypedInterceptor<V: View>(
    private val expectedType: Class<*>,
    private val onView: (View) -> Unit
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // Proceeding first means the callback sees the fully created view.
        val result = chain.proceed(chain.request())
        // A null view is returned unchanged.
        val view = result.view ?: return result
        with(view) {
            if (expectedType.isAssignableFrom(javaClass)) {
                onView(this)
            }
        }

        return result
    }
}

// Runs the action only on inflated views of type V.
inline fun <reified V: View> typedInterceptor(noinline action: V.() -> Unit): TypedInterceptor<V> =
    TypedInterceptor(V::class.java) { view ->
        if (view is V) {
            // The is V check smart-casts the view so the receiver-style action can run.
            view.action()
        }
    }
