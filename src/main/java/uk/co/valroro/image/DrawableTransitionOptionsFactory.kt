/*
 * Creates cross-fade transition options, or options with no transition when the global flag is
 * off.
 */
package uk.co.valroro.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object DrawableTransitionOptionsFactory {
    /**
     * The flag is global and mutable, and it is read on each call, so a change only affects
     * options created afterwards.
     */
    var crossFadeEnabled = true

    fun createTransitionOptions(): DrawableTransitionOptions {
        val options = DrawableTransitionOptions.with(
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        )

        // dontTransition() turns the options into no animation at all.
        return if (crossFadeEnabled) options else options.dontTransition()
    }
}
