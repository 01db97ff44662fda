/*
 * Calls refresh only when the loader is a CachedGetPaywall; any other loader is returned
 * unchanged.
 */
package uk.co.valroro.feature.paywall.domain

import uk.co.valroro.feature.paywall.data.CachedGetPaywall

fun GetPaywall.clearCache() = apply {
    (this as? CachedGetPaywall)?.refresh()
}
