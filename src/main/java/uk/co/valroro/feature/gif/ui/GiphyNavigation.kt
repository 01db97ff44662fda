/*
 * Connects a fragment to GiphyActivity's result contract. When the owning fragment reaches
 * ON_CREATE, the observer registers the launcher. launch then stores a callback and starts the
 * activity. A result reaches the caller only when it has both an id and a display URL.
 */
package uk.co.valroro.feature.gif.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.gif.data.GifResult

class GiphyNavigation : LifecycleEventObserver {
    data class GifImage(val id: String,val url: String)

    private var launcher: ActivityResultLauncher<Unit>? = null
    private var callback: ((GifResult?) -> Unit)? = null

    /**
     * If this runs before ON_CREATE, the launcher is still null and no activity opens, although
     * the callback is still replaced.
     */
    fun launch(onResult: (GifImage) -> Unit) {
        callback = {
            it?.id?.let { id ->
                it.getDisplayUrl()?.let { url ->
                    onResult(GifImage(id,url))
                }
            }
        }
        launcher?.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            launcher = source.registerForActivityResult(GiphyActivity.Contract()) {
                callback?.invoke(it)
            }
        }
    }
}

fun Fragment.attachGiphyNavigation(): GiphyNavigation {
    val navigation = GiphyNavigation()
    lifecycle.addObserver(navigation)
    return navigation
}
