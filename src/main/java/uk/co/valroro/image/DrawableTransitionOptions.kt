/*
 * A top-level shortcut to the factory's options, so it follows the current crossFadeEnabled flag.
 */
package uk.co.valroro.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun defaultTransitionOptions(): DrawableTransitionOptions {
    return DrawableTransitionOptionsFactory.createTransitionOptions()
}
