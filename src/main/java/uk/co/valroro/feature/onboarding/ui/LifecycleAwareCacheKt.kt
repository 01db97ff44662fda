/*
 * Wraps this cache so it is released when the given activity stops.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.activity.ComponentActivity
import androidx.media3.datasource.cache.Cache

fun Cache.wrapWithLifecycle(activity: ComponentActivity): Cache {
    return LifecycleAwareCache(this).also {
        activity.lifecycle.addObserver(it)
    }
}
