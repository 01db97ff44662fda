/*
 * A ViewPump interceptor that lets inflation run first, then applies every GenericEntry whose
 * expected type matches the inflated view's class. Entries run in list order, and each one
 * receives the view and the inflation attribute set.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class GenericEntryInterceptor internal constructor(private val entries: List<GenericEntry<*>>) :
    Interceptor {
    @Suppress("UNCHECKED_CAST")
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val req = chain.request()
        // The view must be created by the rest of the chain before the entries can change it.
        val res = chain.proceed(req)
        val attrs = req.attrs
        val view = res.view ?: return res

        // isAssignableFrom also matches subclasses, so an entry for a base class runs for its
        // subclasses too. This matching is what makes the unchecked cast on the next line hold.
        entries
            .filter { it.expectedType.isAssignableFrom(view.javaClass) }
            .forEach { (it as GenericEntry<View>).modify(view, attrs) }
        return res
    }
}
