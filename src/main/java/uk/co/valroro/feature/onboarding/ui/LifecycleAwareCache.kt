/*
 * Wraps a media cache so it releases itself when the observed lifecycle stops. Every other Cache
 * call goes straight to the wrapped instance.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache

@OptIn(UnstableApi::class)
class LifecycleAwareCache(
    private val delegate: Cache
) : LifecycleEventObserver, Cache by delegate {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Nothing here reopens the cache on a later ON_START.
            Lifecycle.Event.ON_STOP -> release()
            else -> Unit
        }
    }
}
